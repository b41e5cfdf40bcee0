/*
 * Opens HowtoUseActivity1 through TwitterActivity's navigateWithAd on every click, with no
 * interval.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.HowtoUseActivity1;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TwitterActivity;

public class TwitterHowToClickListener implements View.OnClickListener {

    public final TwitterActivity activity;

    public TwitterHowToClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "POS" is 3 here, while the Instagram how-to listener sends 2 to the same screen.
        activity.navigateWithAd(new Intent(activity, HowtoUseActivity1.class).putExtra("POS", 3));
    }
}
