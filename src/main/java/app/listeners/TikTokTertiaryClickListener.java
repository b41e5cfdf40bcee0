package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TikTokActivity;

/**
 * Every click, with no debounce, goes to the activity's onOpenAppClick.
 */
public class TikTokTertiaryClickListener implements View.OnClickListener {

    public final TikTokActivity activity;

    public TikTokTertiaryClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onOpenAppClick(view);
    }

}
