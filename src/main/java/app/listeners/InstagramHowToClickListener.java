/*
 * Opens the how-to screen HowtoUseActivity1 through InstagramActivity's navigateWithAd when the
 * DebouncedClickListener superclass lets a click through.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.HowtoUseActivity1;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;

public class InstagramHowToClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    public InstagramHowToClickListener(InstagramActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The "POS" extra is 2 here, while the Twitter how-to listener sends 3 to the same screen.
        activity.navigateWithAd(new Intent(activity, HowtoUseActivity1.class).putExtra("POS", 2));
    }
}
