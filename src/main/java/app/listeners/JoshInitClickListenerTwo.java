/*
 * Relays a tap to JoshActivity with the tapped view unchanged; no state is kept beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.JoshActivity;

/**
 * Forwards the click to the activity's onPasteClick.
 */
public class JoshInitClickListenerTwo implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final JoshActivity activity;

    public JoshInitClickListenerTwo(JoshActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPasteClick(view);
    }
}
