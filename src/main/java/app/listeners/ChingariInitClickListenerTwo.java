/*
 * Relays a tap to ChingariActivity with the tapped view unchanged; no state is kept beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;

/**
 * Forwards the click to the activity's onPasteClick.
 */
public class ChingariInitClickListenerTwo implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final ChingariActivity activity;

    public ChingariInitClickListenerTwo(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPasteClick(view);
    }
}
