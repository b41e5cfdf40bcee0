package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both paths clear the held ad and AppOpenManager.d, hide the loading dialog and launch
 * launchIntent.
 */
public class AdMobLaunchAfterAdCallback extends c.e.b.c.a.l_2{
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public AdMobLaunchAfterAdCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void a() {
        AdsUtility.adMobInterstitialAd = null;
        AppOpenManager.d = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
        // Only this path restarts the delay timer. The application context keeps this activity out
        // of the posted task.
        AdsUtility.scheduleInterstitialAd(activity.getApplicationContext());
    }

    @Override
    public void b(c.e.b.c.a.a_2 adError) {
        AdsUtility.adMobInterstitialAd = null;
        AppOpenManager.d = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void d() {

    }
}
