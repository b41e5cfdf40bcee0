/*
 * Relays a tap to TwitterActivity with the tapped view unchanged; no state is kept beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

/**
 * Forwards the click to the activity's onDownloadClick.
 */
public class TwitterInitClickListenerOne implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final TwitterActivity activity;

    public TwitterInitClickListenerOne(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}
