/*
 * Every click, with no debounce, goes to the Twitter activity's onBackPressed, acting like a press
 * of the system back button.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

public class TwitterBackClickListener implements View.OnClickListener {

    public final TwitterActivity activity;

    public TwitterBackClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
