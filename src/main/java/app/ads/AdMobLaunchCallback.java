package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both handled paths advance activityIndex, clear the held interstitial, reset AppOpenManager.d
 * and launch launchIntent.
 */
public class AdMobLaunchCallback extends c.e.b.c.a.l_2{
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public AdMobLaunchCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void a() {
        AppOpenManager.d = false;
        // Needs activityCount above zero or the modulo throws.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        AdsUtility.adMobInterstitialAd = null;
        activity.startActivity(launchIntent);
    }

    @Override
    public void b(c.e.b.c.a.a_2 adError) {
        AppOpenManager.d = false;
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
        AdsUtility.adMobInterstitialAd = null;
    }

    @Override
    public void d() {
    }
}
