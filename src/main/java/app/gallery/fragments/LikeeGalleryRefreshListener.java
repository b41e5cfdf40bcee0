/*
 * Answers a swipe-down on a LikeeGalleryFragment list by reloading its folder and then hiding the
 * refresh spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LikeeGalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LikeeGalleryFragment fragment;

    // constructor to accept the Fragment reference
    public LikeeGalleryRefreshListener(LikeeGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // loadFiles runs on this same thread, so the spinner stops only after the grid is rebuilt.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
