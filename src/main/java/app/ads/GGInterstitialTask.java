/*
 * Runnable that shows the preloaded shared GG interstitial on the activity with a
 * GgLaunchAfterAdCallback carrying the pending intent, and then advances the GG interstitial id
 * index.
 */
package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public final class GGInterstitialTask implements Runnable {

    public final AdGateActivity activity;
    public final Intent intent;


    @Override
    public final void run() {
        AdGateActivity activity = this.activity;

        // The listener is replaced before show, so this navigation's intent is the one opened once
        // the ad ends.
        AdsUtility.ggInterstitialAd.setListener(new GgLaunchAfterAdCallback(activity, this.intent));
        AppOpenManager.isShowingAd = true;
        AdsUtility.ggInterstitialAd.show(activity);
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.adConfig.gg.interstitialAd.size();
    }

    public GGInterstitialTask(AdGateActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;

    }
}
