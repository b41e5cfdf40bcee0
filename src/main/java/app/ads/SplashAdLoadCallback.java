package app.ads;

import android.util.Log;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

/**
 * Splash interstitial. The loaded ad stays local and is never stored in adMobInterstitialAd.
 */
public class SplashAdLoadCallback extends c.e.b.c.a.a0.b_2 {
    public final SplashSingleInstance.SplashListener splashCallback;
    public final AdGateActivity activity;
    public SplashAdLoadCallback(SplashSingleInstance.SplashListener splashCallback, AdGateActivity activity) {
        this.splashCallback = splashCallback;
        this.activity = activity;
    }

    @Override
    public void b(Object interstitialAd) {
        c.e.b.c.a.a0.a_2 mInterstitialAd = (c.e.b.c.a.a0.a_2) interstitialAd;
        // Registered before d(activity) so the finish handling is in place first.
        mInterstitialAd.b(new FinishOnAdCallback(this));
        AppOpenManager.d = true;

        mInterstitialAd.d(activity);
        // Rotates to the next AdMob interstitial unit; the list must be non-empty.
        AdsUtility.interstitialIndex = (AdsUtility.interstitialIndex + 1) % AdsUtility.adConfig.adMob.interstitialAd.size();
    }

    @Override
    public void a(c.e.b.c.a.m loadAdError) {
        Log.i("AdsUtility", loadAdError.b);
        ((SplashActivityListener) splashCallback).activity.finish();
        AdsUtility.adMobInterstitialAd = null;
    }
}
