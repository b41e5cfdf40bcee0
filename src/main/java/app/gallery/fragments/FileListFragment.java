package app.gallery.fragments;

import android.app.Activity;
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
import java.util.Arrays;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.callbacks.FileCallback;
import app.story.VideoFileAdapter;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;

/**
 * Shows the files of one directory in a three-column grid and opens the full viewer when a file is
 * reported ready.
 */
public class FileListFragment extends androidx.fragment.app.Fragment implements FileCallback {
    public ArrayList<File> files;
    public Activity activity;
    public File directory;
    public View rootView;
    public TextView noResultView;
    public VideoFileAdapter adapter;
    public RecyclerView recyclerView;
    public AdGateActivity navigator;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * directory must not be null, because every loadFiles call lists it.
     */
    public FileListFragment(File directory, AdGateActivity navigator) {
        this.directory = directory;
        this.navigator = navigator;
        // Kept in the arguments too, so a page that the system restores lists the same folder.
        Bundle args = new Bundle();
        args.putSerializable("directory", directory);
        setArguments(args);
    }

    /**
     * The form that the system calls when it restores the page; onCreate then takes the directory
     * from the arguments and onAttach the host as navigator.
     */
    public FileListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            args.getString("m");
            directory = (File) args.getSerializable("directory");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        noResultView = rootView.findViewById(R.id.tv_NoResult);
        swipeRefresh.setOnRefreshListener(new FileListRefreshListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Keeps getActivity() rather than the Context passed in; loadFiles later casts this field to
        // AdGateActivity.
        this.activity = getActivity();
        if (navigator == null) navigator = (AdGateActivity) this.activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = getActivity();
        // Reloads on every call, so files added or removed on disk appear without a swipe.
        loadFiles();
    }

    /**
     * Needs the views found in onCreateView. Each call that can list the directory builds a new
     * list, adapter and layout manager and replaces the old ones.
     */
    public final void loadFiles() {
        // listFiles gives null when the directory is missing or unreadable; entries keep its
        // order, unsorted.
        File[] listFiles = directory.listFiles();
        if (listFiles != null) {
            files = new ArrayList<>();
            files.addAll(Arrays.asList(listFiles));

            this.adapter = new VideoFileAdapter((AdGateActivity) this.activity, files, this, navigator, 0);

            recyclerView.setAdapter(this.adapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            // items of view type 1 take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    // Example: types 0,0,0 fill one row; types 0,0,1 put the type-1 item alone on
                    // the next row.
                    int viewType = adapter.getItemViewType(pos);
                    if (viewType == NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);

            // An empty directory shows the no-result text; a null listing shows it through the
            // else branch.
            noResultView.setVisibility(listFiles.length > 0 ? View.GONE : View.VISIBLE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFileClicked(int position, File file) {
        Intent intent = new Intent(activity, FullViewActivity.class);
        // The viewer gets the whole current list and the tapped index, so position must index
        // files from the last load.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        navigator.navigateWithAd(intent);

    }
}
