/*
 * Relays a tap to MojActivity with the tapped view unchanged; no state is kept beyond the activity
 * reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MojActivity;

/**
 * Forwards the click to the activity's onOpenAppClick.
 */
public class MojInitClickListenerThree implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final MojActivity activity;

    public MojInitClickListenerThree(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClick(view);
    }
}
