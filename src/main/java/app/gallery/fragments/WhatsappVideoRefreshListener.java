/*
 * Handles a swipe on the video fragment by giving it an empty statuses list, reloading from disk,
 * then stopping the spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class WhatsappVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappVideoFragment fragment;

    public WhatsappVideoRefreshListener(WhatsappVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Since loadStatuses only appends, skipping this new list would make each refresh
        // duplicate every entry already shown.
        fragment.statuses = new ArrayList<>();
        fragment.loadStatuses();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
