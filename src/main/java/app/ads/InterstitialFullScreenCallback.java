/*
 * Full-screen callback for an AdMob interstitial loaded by InterstitialLoadListener, which
 * supplies the activity and the pending intent. Dismissal and show failure take the same path, and
 * the showed event does nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadListener owner;
    public InterstitialFullScreenCallback(InterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        // Example: activityIndex 1 with activityCount 2 becomes (1 + 1) % 2 = 0; a count of 0
        // throws ArithmeticException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        this.owner.activity.startActivity(this.owner.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        this.owner.activity.startActivity(this.owner.intent);
    }
}
