package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

/**
 * Forwards the click to the activity's onOpenAppClick.
 */
public class TwitterOpenAppClickListener implements View.OnClickListener {

    public final TwitterActivity activity;

    public TwitterOpenAppClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClick(view);
    }
}
