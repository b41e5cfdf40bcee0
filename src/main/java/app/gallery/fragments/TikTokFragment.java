/*
 * Lists one download folder from Utils in a three-column grid and opens a tapped entry in
 * FullViewActivity through navigateWithAd on the callback. loadFiles does the work: it runs on
 * every onResume and on each swipe through TikTokRefreshListener. Each run copies the listing into
 * a new files list, attaches a fresh adapter and GridLayoutManager, and sets the empty-state text.
 * The adapter and onFileClicked read the same files list, so positions agree. The views come from
 * onCreateView and the host from onAttach, so both must have run before loadFiles.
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

public class TikTokFragment extends androidx.fragment.app.Fragment implements FileCallback
{
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Stays null until a listing succeeds, then each successful loadFiles points it at a brand-new
     * list.
     */
    public ArrayList<File> files;
    public VideoFileAdapter adapter;
    public GalleryActivity activity;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noResultText;
    /**
     * Target of onFileClicked's intent; set by the one-argument constructor, or by onAttach to the
     * host when still null.
     */
    public AdGateActivity callback;

    /**
     * onAttach keeps a callback passed here, because it only assigns the host when callback is
     * null.
     */
    public TikTokFragment(AdGateActivity callback)
    {
        this.callback = callback;
    }

    /**
     * The form that the system calls when it restores the page; onAttach then takes the host as
     * callback.
     */
    public TikTokFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null)
        {
            args.getString("m");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        noResultText = rootView.findViewById(R.id.tv_NoResult);

        swipeRefreshLayout.setOnRefreshListener(new TikTokRefreshListener(this));

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity = (GalleryActivity) getActivity();
        // The folder is re-read each time the page resumes, so changes made elsewhere appear
        // without a swipe.
        loadFiles();
    }

    /**
     * A null listing (missing or unreadable directory) changes nothing: files, the adapter, grid
     * and empty-state text keep what the last successful listing set.
     */
    public final void loadFiles()
    {
        // No sort is applied, so entries appear in whatever order listFiles yields, which
        // java.io.File leaves unspecified.
        File[] listFiles = Utils.RootDirectoryTikTokShow.listFiles();
        if(listFiles != null)
        {
            files = new ArrayList<File>();
            for (File f : listFiles) {
                    files.add(f);
            }

            // This adapter and onFileClicked share one list, so a tapped position indexes the list
            // on screen.
            adapter = new VideoFileAdapter(activity, files, this, callback, 0);
            recyclerView.setAdapter(adapter);
            // Example: with items at positions 0 to 2, an ad at 3, and an item at 4, rows are [0 1
            // 2], [3], and [4].
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
            // The lookup consults the adapter field at call time rather than a copy, so it tracks
            // the current adapter.
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(adapter.getItemViewType(position) == NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD) {
                        //view type 1 spans all three columns
                        return 3;
                    } else {
                        //other items take a single column
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(mLayoutManager);
            // Counts raw listing entries, so a folder holding only a subfolder still hides the
            // empty text.
            if(listFiles.length > 0) {
                noResultText.setVisibility(View.GONE);
            } else {
                noResultText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a GalleryActivity; the assignment below
        // compiles only because GalleryActivity is an AdGateActivity.
        activity = (GalleryActivity) context;
        if (callback == null) callback = activity;
    }

    @Override
    public void onFileClicked(int position, File file) {
        Intent intent = new Intent(activity,FullViewActivity.class);
        // Sends the full list as a Serializable extra plus the index, instead of only the tapped
        // file.
        intent.putExtra("ImageDataFile",files);
        intent.putExtra("Position",position);
        // The callback's navigateWithAd decides how the intent is started; nothing here calls
        // startActivity.
        callback.navigateWithAd(intent);
    }
}
