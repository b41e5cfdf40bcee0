/*
 * Lists the files in the folder Utils.RootDirectoryLikeeShow in a three-column grid, rebuilds that
 * grid on each resume and each swipe-down, and opens a tapped file in FullViewActivity. onAttach
 * keeps the host as both GalleryActivity and, when the constructor gave none, navigator.
 * onCreateView finds the views that loadFiles later fills. loadFiles hands this fragment to a
 * VideoFileAdapter as FileCallback, so taps come back to onFileClicked, which sends the current
 * files list and the position through navigator.
 */
package app.gallery.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.callbacks.FileCallback;
import app.story.VideoFileAdapter;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.GalleryActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class LikeeGalleryFragment extends androidx.fragment.app.Fragment implements FileCallback {
    /**
     * Replaced on each listing that is not null; onFileClicked sends this whole list, so
     * FullViewActivity gets the most recent listing.
     */
    public ArrayList<File> files;
    public GalleryActivity activity;
    public View rootView;
    public TextView noResultView;
    public VideoFileAdapter adapter;
    public RecyclerView recyclerView;
    public AdGateActivity navigator;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * A navigator given here is kept, because onAttach fills navigator only while it is still
     * null.
     */
    public LikeeGalleryFragment(AdGateActivity navigator) {
        this.navigator = navigator;
    }

    /**
     * The form that the system calls when it restores the page; onAttach then takes the host as
     * navigator.
     */
    public LikeeGalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            args.getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager adds the returned view to viewGroup
        // itself.
        rootView = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        noResultView = rootView.findViewById(R.id.tv_NoResult);
        swipeRefresh.setOnRefreshListener(new LikeeGalleryRefreshListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a GalleryActivity.
        this.activity = (GalleryActivity) activity;
        if (navigator == null) navigator = this.activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = (GalleryActivity) getActivity();
        loadFiles();
    }

    /**
     * Needs the views found in onCreateView. Each call that lists the folder replaces files, the
     * adapter and the layout manager.
     */
    public final void loadFiles() {
        // File.listFiles gives null when the path is not a readable directory, and an empty array
        // for an empty folder.
        File[] listFiles = Utils.RootDirectoryLikeeShow.listFiles();
        // On a null listing nothing below runs: the previous files, adapter and no-result
        // visibility stay as they were.
        if (listFiles != null) {
            files = new ArrayList<>();
            for (File file : listFiles)
                files.add(file);

            this.adapter = new VideoFileAdapter(this.activity, files, this, navigator, 0);

            recyclerView.setAdapter(this.adapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            // items of view type 1 take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    // Reads the adapter field each time layout asks, so after a reload the newest
                    // adapter decides. Example: a TYPE_NATIVE_AD item gets span 3 and fills a row
                    // alone, while other items get span 1, so three files share a row.
                    int viewType = adapter.getItemViewType(pos);
                    if (viewType == NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);

            // Example: an empty folder gives length 0, so the grid is empty and the no-result text
            // shows.
            if (listFiles.length > 0) {
                noResultView.setVisibility(View.GONE);
            } else {
                noResultView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFileClicked(int position, File file) {
        Intent intent = new Intent(activity, FullViewActivity.class);
        // ArrayList and File are both Serializable, so the list goes into the intent as a
        // Serializable extra.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        navigator.navigateWithAd(intent);
    }
}
