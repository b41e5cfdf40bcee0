/*
 * Collects image statuses from one of two external-storage folders, newest first, and shows them
 * in a three-column grid through StatusAdapter. onCreateView creates an empty statuses list and
 * calls loadStatuses. That method picks the folder, sorts and filters its files, and appends one
 * model per image. It then sets the empty-state text and installs a new layout manager and
 * adapter. loadStatuses only appends, so the list must be fresh beforehand;
 * WhatsappImageRefreshListener replaces it before each reload. The host must be an AdGateActivity,
 * since getActivity is cast to one for the adapter.
 */
package app.gallery.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.story.StatusAdapter;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.WhatsappStatusModel;

public class WhatsappImageFragment extends androidx.fragment.app.Fragment
{
    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public StatusAdapter adapter;
    /**
     * The last raw listing, sorted but unfiltered; null when the chosen folder cannot be listed.
     */
    public File[] statusFiles;
    /**
     * Models shown by the adapter; loadStatuses adds to it, and only onCreateView and the refresh
     * listener replace it.
     */
    public ArrayList<WhatsappStatusModel> statuses;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noResultText;

    public WhatsappImageFragment(AdGateActivity callback) {
    }

    /** The form that the system calls when it restores the page. */
    public WhatsappImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        recyclerView =  rootView.findViewById(R.id.rv_fileList);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        noResultText = rootView.findViewById(R.id.tv_NoResult);

        statuses = new ArrayList<>();
        loadStatuses();
        swipeRefreshLayout.setOnRefreshListener(new WhatsappImageRefreshListener(this));

        return rootView;
    }

    public final void loadStatuses()
    {
        // The first path is used whenever it exists, even if unreadable; only a missing first
        // folder leads to the second path.
        File statusesDirectory =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        if(statusesDirectory.exists()) {
            statusFiles = statusesDirectory.listFiles();
        } else {
            statusFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses").listFiles();
        }
        // A null statusFiles makes Arrays.sort throw NullPointerException; the catch logs it,
        // statuses gains nothing, and the grid below is still built.
        try {
            //sort statuses by date, newest first
            Arrays.sort(statusFiles, new Comparator() {
                public int compare(Object o1, Object o2) {

                    // Example: files modified at 2000 and 1000 ms return -1 here, so the 2000 file
                    // is placed first.
                    if (((File)o1).lastModified() > ((File)o2).lastModified()) {
                        return -1;
                    } else if (((File)o1).lastModified() < ((File)o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });
            // x indexes the full sorted listing, so labels skip numbers used by other files: for
            // [a.jpg, b.mp4, c.png] they are 1 and 3.
            for(int x = 0; x < statusFiles.length; x++) {
                File file = statusFiles[x];
                //for image
                if(Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg")){
                    statuses.add(new WhatsappStatusModel("WhatsStatus: " + (x+1), Uri.fromFile(file),
                            statusFiles[x].getAbsolutePath(), file.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a failed listing still shows the empty text.
        if(statuses.size() != 0) {
            noResultText.setVisibility(View.GONE);
        } else {
            noResultText.setVisibility(View.VISIBLE);
        }

        layoutManager = new GridLayoutManager(getActivity(), 3);
        // The adapter takes whatever list statuses points to now, so a refresh that swapped in a
        // new list shows only freshly loaded entries.
        adapter = new StatusAdapter((AdGateActivity) getActivity(), statuses, 0);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(adapter.getItemViewType(position) == NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD) {
                    return 3; //view type 1 spans all three columns
                } else {
                    return 1; //other items take a single column
                }
            }
        });
        // Both the layout manager and the adapter are new on every call; the manager is attached
        // first.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
