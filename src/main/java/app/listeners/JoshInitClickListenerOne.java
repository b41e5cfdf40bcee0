package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.JoshActivity;

/**
 * Forwards the click to the activity's _lambda$initViews$0$JoshActivity. One, Two and Three map to
 * 0, 1 and 2.
 */
public class JoshInitClickListenerOne implements View.OnClickListener {

    public final JoshActivity activity;

    public JoshInitClickListenerOne(JoshActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initViews$0$JoshActivity(view);
    }
}
