package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;

/**
 * Debounced clicks, limited by the given threshold, go to the activity's onBackClick.
 */
public class FullViewClickListener extends DebouncedClickListener {

    public final FullViewActivity activity;

    public FullViewClickListener(FullViewActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackClick(view);
    }
}
