package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$2$TwitterActivity, the third of three
 * handlers.
 */
public class TwitterInitClickListenerThree implements View.OnClickListener {

    public final TwitterActivity activity;

    public TwitterInitClickListenerThree(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$2$TwitterActivity(view);
    }
}
