/*
 * Handles a swipe-to-refresh gesture by asking the activity to reload its files and then switching
 * off the refresh indicator.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;

public final class CreationDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CreationDetailActivity activity;

    public CreationDetailRefreshListener(CreationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadFiles();
        // The indicator is cleared right after loadFiles returns. Without this, SwipeRefreshLayout
        // keeps showing its spinner after the gesture.
        activity.swipeRefreshLayout.setRefreshing(false);
    }

}
