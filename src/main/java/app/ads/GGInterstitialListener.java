/*
 * Handles the events of a GG interstitial that is loaded on demand for a single navigation. A
 * successful load sets the shared isShowingAd flag, shows the ad on the activity and advances the
 * GG interstitial id index; each end state returns the user to the pending intent.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Load failure, show failure and onAdClosed all hide the loading dialog, advance activityIndex and open
 * intent, so the user moves on.
 */
public class GGInterstitialListener implements GGInterstitialEventsListener {
    public final GGInterstitialAd ad;
    public final AdGateActivity activity;
    public final Intent intent;

    public GGInterstitialListener(GGInterstitialAd ad, AdGateActivity activity, Intent intent) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        Log.e("AdsUtility", "GG onAdLoadFailed: " + error.name());
        AdGateActivity.hideLoadingDialog();
        // Rotates activityIndex over activityCount: with a count of 3 it runs 0, 1, 2, 0. A count
        // of 0 makes the modulo throw ArithmeticException, and a null count makes intValue throw
        // NullPointerException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        // A load failure leaves isShowingAd alone, since only onAdLoaded sets it.
        this.activity.startActivity(this.intent);
    }

    @Override
    public void onAdLoaded() {
        // The flag is set before the show call and cleared again in onAdClosed and onAdShowFailed.
        AppOpenManager.isShowingAd = true;
        this.ad.show(this.activity);
        // The id index advances as soon as show is called, whether or not the ad then appears;
        // example: index 1 with two ids becomes 0.
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.adConfig.gg.interstitialAd.size();
    }

    @Override
    public void onAdClosed() {
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        this.activity.startActivity(this.intent);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdShowFailed() {
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        this.activity.startActivity(this.intent);
    }


}
