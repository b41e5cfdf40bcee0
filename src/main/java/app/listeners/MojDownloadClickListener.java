package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MojActivity;

/**
 * Forwards the click to the activity's onDownloadClick.
 */
public class MojDownloadClickListener implements View.OnClickListener {

    public final MojActivity activity;

    public MojDownloadClickListener(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}
