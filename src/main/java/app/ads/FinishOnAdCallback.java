/*
 * Full-screen callback that SplashAdLoadCallback attaches to the splash interstitial. It reaches
 * the splash activity through that callback's splashCallback, which must be a
 * SplashActivityListener or the cast throws ClassCastException.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both paths reset AppOpenManager.isShowingAd and finish the splash activity, so the splash ends on either
 * outcome.
 */
public class FinishOnAdCallback extends FullScreenContentCallback {
    /**
     * Kept only to reach splashCallback when the ad ends.
     */
    public final SplashAdLoadCallback callback;
    public FinishOnAdCallback(SplashAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        ((SplashActivityListener) callback.splashCallback).activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        ((SplashActivityListener) callback.splashCallback).activity.finish();
    }
}
