/*
 * Shows one download folder from Utils as a three-column grid, where a tap opens FullViewActivity
 * through the callback's navigateWithAd step. onResume calls loadFiles, which lists the folder,
 * copies it into a fresh list, and builds a new adapter and grid over that list. It also switches
 * the empty-state text on or off. A swipe runs the same loadFiles through
 * SnackVideoRefreshListener. The files list is the shared state: the adapter displays it, and
 * onFileClicked sends it whole with the tapped index. loadFiles needs the views found in
 * onCreateView, and onAttach must already have set activity and callback.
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

public class SnackVideoFragment extends androidx.fragment.app.Fragment implements FileCallback
{
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Null until the first listing that succeeds; each successful loadFiles swaps in a new list
     * rather than editing the old one.
     */
    public ArrayList<File> files;
    public VideoFileAdapter adapter;
    public GalleryActivity activity;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noResultText;
    /**
     * Receives the viewer intent in onFileClicked; it comes from the one-argument constructor or,
     * failing that, from the host in onAttach.
     */
    public AdGateActivity callback;

    /**
     * A callback given here survives onAttach, which only fills callback while it is still null.
     */
    public SnackVideoFragment(AdGateActivity callback)
    {
        this.callback = callback;
    }

    /**
     * The form that the system calls when it restores the page; onAttach then takes the host as
     * callback.
     */
    public SnackVideoFragment()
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

        swipeRefreshLayout.setOnRefreshListener(new SnackVideoRefreshListener(this));

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity = (GalleryActivity) getActivity();
        // Reloading on every resume picks up files that were added or removed while the page was
        // hidden.
        loadFiles();
    }

    /**
     * Rebuilds the list, adapter and grid on every call. When listFiles returns null, nothing
     * changes: files, the adapter and empty-state text keep their old state.
     */
    public final void loadFiles()
    {
        // Entries keep the order listFiles returns, which java.io.File does not define; nothing
        // here sorts them.
        File[] listFiles = Utils.RootDirectorySnackVideoShow.listFiles();
        if(listFiles != null)
        {
            files = new ArrayList<File>();
            for (File f : listFiles)
                files.add(f);

            // The adapter holds the same list that onFileClicked sends, so a tapped position indexes
            // into what is shown.
            adapter = new VideoFileAdapter(activity, files, this, callback, 0);
            recyclerView.setAdapter(adapter);
            // With three columns, plain items fill rows three at a time: positions 0, 1 and 2 form
            // row one, an ad at 3 fills row two alone, and 4 starts row three.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
            // The lookup reads the adapter field each time it is asked, so it follows the adapter
            // that loadFiles set last.
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //view type 1 spans all three columns
                    if(adapter.getItemViewType(position) == NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(mLayoutManager);
            // Uses the raw listing length, so any entry in the folder, a subfolder included, hides
            // the empty text.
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
        // The host must be a GalleryActivity or this cast throws ClassCastException; because it is
        // assigned to callback below, GalleryActivity is also an AdGateActivity.
        activity = (GalleryActivity) context;
        if (callback == null) callback = activity;
    }

    @Override
    public void onFileClicked(int position, File file) {
        Intent intent = new Intent(activity,FullViewActivity.class);
        // The whole list travels as a Serializable extra together with the index, so the viewer
        // gets every item rather than only the tapped file.
        intent.putExtra("ImageDataFile",files);
        intent.putExtra("Position",position);
        // Starting the intent is left to navigateWithAd on the callback; this method never calls
        // startActivity itself.
        callback.navigateWithAd(intent);
    }
}
