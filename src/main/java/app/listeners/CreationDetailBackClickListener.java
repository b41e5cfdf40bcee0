/*
 * Every click on the attached view, with no debounce, goes to the held activity's onBackPressed,
 * just as a press of the system back button would.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;

public final class CreationDetailBackClickListener implements View.OnClickListener {

    public final CreationDetailActivity activity;

    public CreationDetailBackClickListener(CreationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
