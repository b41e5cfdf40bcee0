/*
 * On a swipe, gives the image fragment an empty statuses list, reloads it from disk, then hides
 * the spinner.
 */
package app.gallery.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class WhatsappImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappImageFragment fragment;

    public WhatsappImageRefreshListener(WhatsappImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // loadStatuses appends to whatever list it finds, so without this fresh list each refresh
        // would repeat every existing entry.
        fragment.statuses = new ArrayList<>();
        fragment.loadStatuses();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
