/*
 * Load callback for an AdMob app-open ad. A loaded ad is stored on the AppOpenManager, given an
 * AppOpenFullScreenCallback that owns the follow-up events, shown at once on the manager's current
 * activity, and then the shared id index is advanced.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager.AppOpenAdCallback callback;
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AppOpenAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A load failure hands over to onAdClosed.
        Log.e("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
        ((AdCloseCallback) callback).onAdClosed();
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpen) {
        this.manager.appOpenAd = appOpen;
        // The callback is attached before show, so the show, dismiss and failure events all reach
        // it.
        appOpen.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        AppOpenManager appOpenManager = this.manager;
        // Shows the ad stored on the line above on whatever activity the manager holds as current
        // at this moment.
        appOpenManager.appOpenAd.show(appOpenManager.currentActivity);
        // Rotates appOpenIndex over adMob.appOpenId; an empty list makes the modulo throw.
        AdsUtility.appOpenIndex = (AdsUtility.appOpenIndex + 1) % AdsUtility.adConfig.adMob.appOpenId.size();
    }

}
