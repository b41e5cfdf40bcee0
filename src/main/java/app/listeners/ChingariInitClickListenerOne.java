/*
 * Relays a tap to ChingariActivity and hands the tapped view over unchanged; no state is kept
 * beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;

/**
 * Forwards the click to the activity's onDownloadClick.
 */
public class ChingariInitClickListenerOne implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click reaches this same activity.
     */
    public final ChingariActivity activity;

    public ChingariInitClickListenerOne(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}
