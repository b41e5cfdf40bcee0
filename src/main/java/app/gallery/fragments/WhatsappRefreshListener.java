/*
 * On a pull-to-refresh gesture, has the fragment reload its files, then hides the refresh spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WhatsappRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappFragment fragment;

    public WhatsappRefreshListener(WhatsappFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        // Runs as soon as loadFiles returns; SwipeRefreshLayout otherwise keeps showing its
        // spinner.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
