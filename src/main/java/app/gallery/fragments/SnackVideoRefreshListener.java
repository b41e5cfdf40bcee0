/*
 * Handles pull-to-refresh for its fragment by reloading the folder listing on this thread, then
 * hiding the spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SnackVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SnackVideoFragment fragment;

    public SnackVideoRefreshListener(SnackVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // Runs only after loadFiles has returned, so the spinner stops once the grid is rebuilt.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
