package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Same launch flow as GgLaunchCallback, but it hides the loading dialog and leaves activityIndex
 * alone.
 */
public class GgLaunchAfterAdCallback implements c.f.b.j.a.a_2 {
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public GgLaunchAfterAdCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void b() {

    }

    @Override
    public void e() {
        AppOpenManager.d = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
        // Only e() restarts the delay timer.
        AdsUtility.scheduleInterstitialAd(activity.getApplicationContext());
    }

    @Override
    public void a(c.f.b.l.a.a_2 error) {
        // Leaves AppOpenManager.d unchanged, unlike e() and h().
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void h() {
        AppOpenManager.d = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void g() {

    }
}
