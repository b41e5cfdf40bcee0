/*
 * Back-button handler for ChingariActivity; onDebouncedClick, overridden from
 * DebouncedClickListener, runs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;

public class ChingariBackClickListener extends DebouncedClickListener {

    public final ChingariActivity activity;

    /**
     * interval goes unchanged to the superclass and is not read here.
     */
    public ChingariBackClickListener(ChingariActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
