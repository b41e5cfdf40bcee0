package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.RoposoActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$0$RoposoActivity. One and Two map to 0
 * and 1.
 */
public class RoposoInitClickListenerOne implements View.OnClickListener {

    public final RoposoActivity activity;

    public RoposoInitClickListenerOne(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$0$RoposoActivity(view);
    }
}
