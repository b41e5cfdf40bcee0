/*
 * Full-screen callback for an AdMob interstitial shown between the current AdGateActivity and the
 * screen in launchIntent, so the next screen opens only after the ad is dismissed or fails to
 * show. It does not touch activityIndex. It is the only AdMob callback here that restarts the ad
 * delay timer.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both paths clear the held ad and AppOpenManager.isShowingAd, hide the loading dialog and launch
 * launchIntent.
 */
public class AdMobLaunchAfterAdCallback extends FullScreenContentCallback{
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public AdMobLaunchAfterAdCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Nulled so loadAdMobInterstitial, which returns early while this field is set, can fetch
        // a fresh ad.
        AdsUtility.adMobInterstitialAd = null;
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
        // Only dismissal restarts the timer: scheduleInterstitialAd stamps lastAdTime and posts
        // the next AdInitTask, so a failed show keeps the old timing.
        AdsUtility.scheduleInterstitialAd(activity.getApplicationContext());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsUtility.adMobInterstitialAd = null;
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
