package app.ads;

import android.content.Intent;
import android.util.Log;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * A load failure logs, hides the dialog, advances the activity counter and still opens the intent,
 * so navigation continues.
 */
public class InterstitialLoadListener extends c.e.b.c.a.a0.b_2 {
    public final AdGateActivity activity;
    public final Intent intent;

    public InterstitialLoadListener(AdGateActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a(c.e.b.c.a.m loadAdError) {
        Log.i("AdsUtility", loadAdError.b);
        AdGateActivity.hideLoadingDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount.intValue();
        activity.startActivity(intent);
    }

    @Override
    public void b(Object ad) {
        c.e.b.c.a.a0.a_2 interstitialAd = (c.e.b.c.a.a0.a_2) ad;
        interstitialAd.d(activity);
        // Set here and cleared by InterstitialFullScreenCallback.
        AppOpenManager.isShowingAd = true;
        // Rotates to the next configured interstitial id; the list must not be empty, or the
        // modulo throws.
        AdsUtility.interstitialIndex = (AdsUtility.interstitialIndex + 1) % AdsUtility.adConfig.adMob.interstitialAd.size();
        interstitialAd.b(new InterstitialFullScreenCallback(this));
    }
}
