package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MojActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$0$MojActivity. One, Two and Three map to
 * 0, 1 and 2.
 */
public class MojInitClickListenerOne implements View.OnClickListener {

    public final MojActivity activity;

    public MojInitClickListenerOne(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$0$MojActivity(view);
    }
}
