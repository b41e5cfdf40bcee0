/*
 * Back-button handler for MojActivity; it has no interval and acts on every click.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MojActivity;

public class MojBackClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used on each click.
     */
    public final MojActivity activity;

    public MojBackClickListener(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
