/*
 * Shows the saved files of one source folder in a grid and opens a full-screen viewer when a file
 * is tapped. The "name" extra picks the folder: "Insta_Saver", "Whatsapp_Saver" or
 * "Facebook_Saver". onCreate only binds views. onResume attaches the refresh and back listeners
 * and calls loadFiles, so the grid is rebuilt from disk each time the screen returns. The same
 * files list backs the adapter, is passed to FullViewActivity, and is trimmed in onActivityResult
 * before loadFiles rebuilds it.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdGateActivity;
import app.callbacks.FileCallback;
import app.listeners.CreationDetailBackClickListener;
import app.listeners.CreationDetailRefreshListener;
import app.listeners.CreationDetailScanListener;
import app.story.FileAdapter;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class CreationDetailActivity extends AdGateActivity implements FileCallback, FileAdapter.ItemHost {

    /**
     * Replaced with a fresh list on each loadFiles call that matches a known saver name. The
     * adapter holds the same list object.
     */
    public ArrayList<File> files;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public FileAdapter adapter;
    public TextView tvNoResult;
    /**
     * Chooses the folder in loadFiles and is shown as the screen title.
     */
    public String saverName;
    public static final int defaultPosition = 0;
    public ImageView imBack;
    public TextView tvAppName;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation_detail);
        // Replaces the process VM policy with one built with no detections enabled, so VM-policy
        // checks are not applied here.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.saverName = getIntent().getStringExtra("name");
        this.recyclerView = findViewById(R.id.rv_fileList);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.tvNoResult = findViewById(R.id.tv_NoResult);
        this.imBack = findViewById(R.id.img_back);
        this.tvAppName = findViewById(R.id.tvAppName);
        this.tvAppName.setText(this.saverName);
    }

    @Override
    public void onBackPressed() {
      getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onCreate, so they are re-attached on every resume.
        this.swipeRefreshLayout.setOnRefreshListener(new CreationDetailRefreshListener(this));
        this.imBack.setOnClickListener(new CreationDetailBackClickListener(this));
        loadFiles();

    }

    /**
     * The same steps run for each of the three folders. The folder is listed into files and given
     * to a new FileAdapter on a two-column grid. tvNoResult is then shown only when the folder has
     * no entries. If listFiles returns null (for example, a missing folder), it returns without
     * touching the adapter or tvNoResult, leaving the previous state on screen. An unknown
     * saverName changes nothing.
     */
    public final void loadFiles()
    {
        File[] instaFiles;
        File[] whatsappFiles;

        int spanCount = 2;

        if (this.saverName.equals("Insta_Saver")) {
            this.files = new ArrayList<>();
            instaFiles = Utils.RootDirectoryInstaShow.listFiles();
            if (instaFiles != null) {
                for (File file : instaFiles) {
                    this.files.add(file);
                }
                this.adapter = new FileAdapter(this, this.files, this, this, 10);
                this.recyclerView.setAdapter(this.adapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Items with view type 1 take both columns and sit alone on a row, while
                        // every other item takes one column, two per row. The lookup reads
                        // this.adapter when it runs, so it follows the latest adapter.
                        return CreationDetailActivity.this.adapter.getItemViewType(position) == 1 ? 2 : 1;
                    }
                });
                this.recyclerView.setLayoutManager(gridLayoutManager);
                // An empty but existing folder shows the no-result text over the empty grid.
                if (instaFiles.length > 0) {
                    this.tvNoResult.setVisibility(View.GONE);
                    return;
                } else {
                    this.tvNoResult.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                return;
            }
        } else if (this.saverName.equals("Whatsapp_Saver")) {
            this.files = new ArrayList<>();
            whatsappFiles = Utils.RootDirectoryWhatsappShow.listFiles();
            if (whatsappFiles != null) {
                for (File file : whatsappFiles) {
                    this.files.add(file);
                }
                this.adapter = new FileAdapter(this, this.files, this, this, 10);
                this.recyclerView.setAdapter(this.adapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return CreationDetailActivity.this.adapter.getItemViewType(position) == 1 ? 2 : 1;
                    }
                });
                this.recyclerView.setLayoutManager(gridLayoutManager);
                if (whatsappFiles.length > 0) {
                    this.tvNoResult.setVisibility(View.GONE);
                } else {
                    this.tvNoResult.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (this.saverName.equals("Facebook_Saver")) {
                this.files = new ArrayList<>();
                File[] facebookFiles = Utils.RootDirectoryFacebookShow.listFiles();
                if (facebookFiles != null) {
                    for (File file : facebookFiles) {
                        this.files.add(file);
                    }
                    this.adapter = new FileAdapter(this, this.files, this, this, 10);
                    this.recyclerView.setAdapter(this.adapter);
                    // The same column count as spanCount in the other two branches, written as a
                    // literal.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return CreationDetailActivity.this.adapter.getItemViewType(position) == 1 ? 2 : 1;
                        }
                    });
                    this.recyclerView.setLayoutManager(gridLayoutManager);
                    if (facebookFiles.length > 0) {
                        this.tvNoResult.setVisibility(View.GONE);
                    } else {
                        this.tvNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onFileClicked(int position, File file)
    {
        Intent intent = new Intent(this, FullViewActivity.class);
        // Sends the whole list (ArrayList of File, which is Serializable) plus the tapped index,
        // so the viewer can page through every file.
        intent.putExtra("ImageDataFile",files);
        intent.putExtra("Position",position);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1221 is the request code. The index is read from this activity's own launch intent
        // ("pos", default 0), not from the result intent.
        if (requestCode == 1221 && resultCode == RESULT_OK) {
            int index = getIntent().getIntExtra("pos", 0);
            // Asks the media scanner to rescan the external storage root, so media listings pick
            // up the change.
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null, CreationDetailScanListener.INSTANCE);
            // An index outside the list would throw IndexOutOfBoundsException here. The following
            // loadFiles call rebuilds the list and adapter from the folder anyway.
            this.files.remove(index);
            this.adapter.notifyDataSetChanged();
            loadFiles();
            // Stops the pull-to-refresh spinner in case it was left showing.
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
