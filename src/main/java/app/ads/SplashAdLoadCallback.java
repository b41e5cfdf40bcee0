/*
 * AdMob interstitial load callback for the splash screen. A loaded ad is shown at once, and
 * FinishOnAdCallback finishes the splash when it ends. A failed load finishes the splash
 * immediately. Unlike the other loaders, it never stores the loaded ad in adMobInterstitialAd.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

public class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashSingleInstance.SplashListener splashCallback;
    public final AdGateActivity activity;
    public SplashAdLoadCallback(SplashSingleInstance.SplashListener splashCallback, AdGateActivity activity) {
        this.splashCallback = splashCallback;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Registered before show(activity) so the finish handling is in place first.
        interstitialAd.setFullScreenContentCallback(new FinishOnAdCallback(this));
        // Set before show so the flag is already true while the ad is on screen;
        // FinishOnAdCallback resets it.
        AppOpenManager.isShowingAd = true;

        interstitialAd.show(activity);
        // Steps to the next AdMob interstitial unit after each show. Example: with 3 units, index
        // 2 becomes 0. Needs a non-empty interstitialAd list.
        AdsUtility.interstitialIndex = (AdsUtility.interstitialIndex + 1) % AdsUtility.adConfig.adMob.interstitialAd.size();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("AdsUtility", loadAdError.getMessage());
        ((SplashActivityListener) splashCallback).activity.finish();
        // Dropped after finishing, though this callback never set the field.
        AdsUtility.adMobInterstitialAd = null;
    }
}
