/*
 * Full-screen callback for an AdMob interstitial shown before opening launchIntent, which also
 * steps the shared activityIndex counter. Unlike AdMobLaunchAfterAdCallback, it neither hides the
 * loading dialog nor reschedules the delay timer.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both handled paths advance activityIndex, clear the held interstitial, reset AppOpenManager.isShowingAd
 * and launch launchIntent.
 */
public class AdMobLaunchCallback extends FullScreenContentCallback{
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public AdMobLaunchCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        // Wraps modulo activityCount. Example: with activityCount 3, index 2 becomes 0.
        // activityCount must be non-zero or the modulo throws ArithmeticException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        // Nulled so loadAdMobInterstitial, which skips while the field is set, can load again.
        AdsUtility.adMobInterstitialAd = null;
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        // A failed show advances the counter exactly as a dismissal does.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
        AdsUtility.adMobInterstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
