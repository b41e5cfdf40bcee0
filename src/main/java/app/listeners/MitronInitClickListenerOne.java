package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MitronActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$0$MitronActivity. One, Two and Three map
 * to 0, 1 and 2.
 */
public class MitronInitClickListenerOne implements View.OnClickListener {

    public final MitronActivity activity;

    public MitronInitClickListenerOne(MitronActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$0$MitronActivity(view);
    }
}
