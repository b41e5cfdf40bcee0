/*
 * Back-button handler for RoposoActivity; it has no interval and acts on every click.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.RoposoActivity;

public class RoposoBackClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used on each click.
     */
    public final RoposoActivity activity;

    public RoposoBackClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
