/*
 * Runnable that shows the preloaded shared AdMob interstitial on the activity, setting the shared
 * showing flag first, and then attaches an AdMobLaunchAfterAdCallback holding the pending intent.
 */
package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public final class ShowInterstitialTask implements Runnable {

    public final AdGateActivity activity;
    public final Intent intent;

    @Override
    public final void run() {
        AdGateActivity activity = this.activity;

        AppOpenManager.isShowingAd = true;
        // Unlike the GG task, this advances no id index.
        AdsUtility.adMobInterstitialAd.show(activity);
        AdsUtility.adMobInterstitialAd.setFullScreenContentCallback(new AdMobLaunchAfterAdCallback(activity, this.intent));
    }

    public ShowInterstitialTask(AdGateActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;

    }
}
