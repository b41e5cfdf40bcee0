package app.ads;

import android.content.Intent;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Every non-empty path advances activityIndex and launches launchIntent.
 */
public class GgLaunchCallback implements c.f.b.j.a.a_2 {
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public GgLaunchCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void b() {

    }

    @Override
    public void e() {
        AppOpenManager.d = false;
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    /**
     * Unlike e() and h(), this path leaves AppOpenManager.d unchanged.
     */
    @Override
    public void a(c.f.b.l.a.a_2 error) {
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    @Override
    public void h() {
        AppOpenManager.d = false;
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    @Override
    public void g() {

    }
}
