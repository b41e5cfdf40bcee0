package app.ads;

import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

/**
 * Splash flow. splashCallback must be a SplashActivityListener, since the other paths cast it to
 * finish that activity.
 */
public class GgInterstitialCallback implements c.f.b.j.a.a_2 {

    public final GGInterstitialAd ad;
    public final AdGateActivity activity;
    public final SplashSingleInstance.SplashListener splashCallback;

    public GgInterstitialCallback(GGInterstitialAd ad, AdGateActivity activity, SplashSingleInstance.SplashListener splashCallback) {
        this.ad = ad;
        this.activity = activity;
        this.splashCallback = splashCallback;
    }

    @Override
    public void b() {
        // Set before ad.c(activity) and cleared again in e() and h().
        AppOpenManager.d = true;
        ad.c(activity);
        // Advances to the next GG interstitial unit; the list must be non-empty.
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.adConfig.gg.interstitialAd.size();
    }

    @Override
    public void e() {
        AppOpenManager.d = false;
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    /**
     * Load failure still ends the splash, so startup never waits on an ad.
     */
    @Override
    public void a(c.f.b.l.a.a_2 error) {
        Log.e("AdsUtility", "GG onAdLoadFailed: " + error.name());
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    @Override
    public void h() {
        AppOpenManager.d = false;
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        ((SplashActivityListener) splashCallback).activity.finish();
    }

    @Override
    public void g() {

    }
}
