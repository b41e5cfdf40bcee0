package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$1$ChingariActivity, the second of three
 * handlers.
 */
public class ChingariInitClickListenerTwo implements View.OnClickListener {

    public final ChingariActivity activity;

    public ChingariInitClickListenerTwo(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$1$ChingariActivity(view);
    }
}
