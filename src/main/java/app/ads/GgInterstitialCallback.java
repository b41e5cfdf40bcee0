/*
 * Events listener for a GG interstitial shown during splash. It shows the ad as soon as it loads.
 * On close, load failure or show failure it hides the loading dialog, steps activityIndex and
 * finishes the splash activity. splashCallback must be a SplashActivityListener, or those casts
 * throw ClassCastException.
 */
package app.ads;

import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

public class GgInterstitialCallback implements GGInterstitialEventsListener {

    public final GGInterstitialAd ad;
    public final AdGateActivity activity;
    public final SplashSingleInstance.SplashListener splashCallback;

    public GgInterstitialCallback(GGInterstitialAd ad, AdGateActivity activity, SplashSingleInstance.SplashListener splashCallback) {
        this.ad = ad;
        this.activity = activity;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onAdLoaded() {
        // Set before ad.show(activity) and cleared again in onAdClosed() and onAdShowFailed().
        AppOpenManager.isShowingAd = true;
        ad.show(activity);
        // Wraps at the list end. Example: with 2 units, index 1 becomes 0, so the next GG request
        // uses the first unit again.
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.adConfig.gg.interstitialAd.size();
    }

    @Override
    public void onAdClosed() {
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        // activityCount must be non-zero for this modulo.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    /**
     * isShowingAd stays as is here because onAdLoaded, the only place that sets it, never ran.
     */
    @Override
    public void onAdLoadFailed(AdErrors error) {
        Log.e("AdsUtility", "GG onAdLoadFailed: " + error.name());
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    @Override
    public void onAdShowFailed() {
        AppOpenManager.isShowingAd = false;
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    @Override
    public void onAdOpened() {

    }
}
