package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.RoposoActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$1$RoposoActivity, the second of three
 * handlers.
 */
public class RoposoInitClickListenerTwo implements View.OnClickListener {

    public final RoposoActivity activity;

    public RoposoInitClickListenerTwo(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$1$RoposoActivity(view);
    }
}
