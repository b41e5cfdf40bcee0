/*
 * Receives GG app-open ad events on behalf of an AppOpenManager. A load shows the ad at once on
 * the manager's current activity and advances the shared GG app-open id index. A failed load or a
 * closed ad tells the waiting activity to move on, and a close also reports to the manager through
 * onGgAdDismissed.
 */
package app.ads;

import android.util.Log;

import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.models.general.AdErrors;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Every path casts callback to AdCloseCallback, so any other AppOpenAdCallback throws
 * ClassCastException.
 */
public class AppOpenAdListener implements AppOpenAdsEventsListener {
    public final AppOpenManager manager;
    public final AppOpenManager.AppOpenAdCallback callback;

    public AppOpenAdListener(AppOpenManager manager, AppOpenManager.AppOpenAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        Log.e("AppOpenManager", "onAdLoadFailed: " + error.name());
        ((AdCloseCallback) callback).activity.onAdsSkipped();

    }

    @Override
    public void onAdLoaded() {
        GGAppOpenAds.show(this.manager.currentActivity);
        // Example: with three ids and index 2, (2 + 1) % 3 gives 0, so the next load uses the
        // first id again; an empty id list makes the modulo throw ArithmeticException.
        AdsUtility.ggAppOpenIndex = (AdsUtility.ggAppOpenIndex + 1) % AdsUtility.adConfig.gg.appOpenId.size();
    }

    @Override
    public void onAdClosed() {
        ((AdCloseCallback) callback).activity.onAdsSkipped();
        this.manager.onGgAdDismissed();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdShowFailed() {
        // A show failure goes to onAdClosed, while a load failure ends the flow directly.
        Log.e("AppOpenManager", "onAdShowFailed: ");
        ((AdCloseCallback) callback).onAdClosed();
    }
}
