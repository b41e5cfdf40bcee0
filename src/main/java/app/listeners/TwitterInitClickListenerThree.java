/*
 * Relays a tap to TwitterActivity with the tapped view unchanged; no state is kept beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

/**
 * Forwards the click to the activity's onOpenAppClick.
 */
public class TwitterInitClickListenerThree implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final TwitterActivity activity;

    public TwitterInitClickListenerThree(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClick(view);
    }
}
