/*
 * Back-button handler for WhatsappActivity; onDebouncedClick, overridden from
 * DebouncedClickListener, runs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.WhatsappActivity;

public class WhatsappBackClickListener extends DebouncedClickListener {

    public final WhatsappActivity activity;

    /**
     * interval goes unchanged to the superclass and is not read here.
     */
    public WhatsappBackClickListener(WhatsappActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
