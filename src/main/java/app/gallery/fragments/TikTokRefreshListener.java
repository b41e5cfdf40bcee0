/*
 * Reloads the fragment's folder on a pull-to-refresh gesture, on the calling thread, and then
 * clears the spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TikTokRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TikTokFragment fragment;

    public TikTokRefreshListener(TikTokFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // loadFiles has already returned here, so the spinner hides after the grid is rebuilt.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
