/*
 * Full-screen callback for an app-open ad loaded through AppOpenLoadCallback, reading the manager
 * and the waiting callback from that owner. On dismissal it clears the held ad and the flag,
 * fetches a new ad and lets the waiting activity go on.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback owner;
    public AppOpenFullScreenCallback(AppOpenLoadCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onAdDismissedFullScreenContent() {

        AppOpenManager appOpenManager = this.owner.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
        ((AdCloseCallback) this.owner.callback).activity.onAdsSkipped();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Unlike dismissal, this path leaves isShowingAd and appOpenAd unchanged and starts no new
        // fetch.
        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        ((AdCloseCallback) this.owner.callback).activity.onAdsSkipped();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
