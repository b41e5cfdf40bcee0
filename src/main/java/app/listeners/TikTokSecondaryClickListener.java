package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TikTokActivity;

/**
 * Every click, with no debounce, goes to the activity's onPasteClick.
 */
public class TikTokSecondaryClickListener implements View.OnClickListener {

    public final TikTokActivity activity;

    public TikTokSecondaryClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPasteClick(view);
    }

}
