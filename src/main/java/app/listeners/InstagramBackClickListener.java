/*
 * Back-button handler for InstagramActivity; onDebouncedClick, overridden from
 * DebouncedClickListener, runs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;

public class InstagramBackClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    /**
     * interval goes unchanged to the superclass and is not read here.
     */
    public InstagramBackClickListener(InstagramActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
