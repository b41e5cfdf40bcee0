/*
 * Back-button handler for JoshActivity; it has no interval and acts on every click.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.JoshActivity;

public class JoshBackClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used on each click.
     */
    public final JoshActivity activity;

    public JoshBackClickListener(JoshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
