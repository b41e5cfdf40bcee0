/*
 * Answers a swipe-down on a FacebookGalleryFragment list by reloading its folder and then hiding
 * the refresh spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FacebookGalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FacebookGalleryFragment fragment;

    // constructor to accept the Fragment reference
    public FacebookGalleryRefreshListener(FacebookGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // loadFiles runs on this same thread, so the spinner stops only after the grid is rebuilt.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
