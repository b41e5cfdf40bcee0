/*
 * Back-button handler for MitronActivity; it has no interval and acts on every click.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MitronActivity;

public class MitronBackClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used on each click.
     */
    public final MitronActivity activity;

    public MitronBackClickListener(MitronActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
