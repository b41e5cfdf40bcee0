/*
 * Starts LoginActivity from InstagramActivity and waits for a result, which returns to that
 * activity's onActivityResult under request code 100.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LoginActivity;

public class InstagramLoginClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    public InstagramLoginClickListener(InstagramActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The intent is built from activity.context, but the activity itself launches it, so the
        // result comes back to this activity.
        activity.startActivityForResult(new Intent(activity.context, LoginActivity.class), 100);
    }
}
