package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$0$ChingariActivity. One, Two and Three
 * map to 0, 1 and 2.
 */
public class ChingariInitClickListenerOne implements View.OnClickListener {

    public final ChingariActivity activity;

    public ChingariInitClickListenerOne(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$0$ChingariActivity(view);
    }
}
