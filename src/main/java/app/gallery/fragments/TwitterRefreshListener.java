/*
 * Responds to pull-to-refresh by reloading the fragment's folder synchronously, then stopping the
 * spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TwitterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TwitterFragment fragment;

    public TwitterRefreshListener(TwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // Reached only after loadFiles returns, so the spinner disappears once the new grid is in
        // place.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
