/*
 * Load callback for an AdMob interstitial requested for one navigation from AdGateActivity. On
 * failure the loading dialog is hidden, activityIndex is advanced and the intent is started at
 * once. On success the ad is shown, the shared showing flag is set and the AdMob interstitial id
 * index is moved on.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdGateActivity activity;
    public final Intent intent;

    public InterstitialLoadListener(AdGateActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("AdsUtility", loadAdError.getMessage());
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.show(activity);
        AppOpenManager.isShowingAd = true;
        // Example: index 2 with three ids wraps to 0; an empty id list makes the modulo throw.
        AdsUtility.interstitialIndex = (AdsUtility.interstitialIndex + 1) % AdsUtility.adConfig.adMob.interstitialAd.size();
        // Dismissal and show failure arrive through this callback, which then hides the dialog and
        // starts the intent.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }
}
