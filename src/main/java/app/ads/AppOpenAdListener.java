package app.ads;

import android.app.Activity;
import android.util.Log;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Every path casts callback to AppOpenFlowCallback, so any other AppOpenAdCallback throws
 * ClassCastException.
 */
public class AppOpenAdListener implements c.f.b.h.b.b_2 {
    public final AppOpenManager manager;
    public final AppOpenManager.AppOpenAdCallback callback;

    public AppOpenAdListener(AppOpenManager manager, AppOpenManager.AppOpenAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(c.f.b.l.a.a_2 error) {
        Log.e("AppOpenManager", "onAdLoadFailed: " + error.name());
        AppOpenManager.AppOpenAdCallback callback = this.callback;
        ((AppOpenFlowCallback) callback).host.onAppOpenDone();

    }

    @Override
    public void b() {
        Activity activity = this.manager.currentActivity;
        f.p.b.h_2.e(activity, "activity");
        c.f.b.h.b.c_2.a.e(activity);
        // Rotates through gg.appOpenId; the list must not be empty.
        AdsUtility.appOpenIndex = (AdsUtility.appOpenIndex + 1) % AdsUtility.adConfig.gg.appOpenId.size();
    }

    @Override
    public void e() {
        // The flow is finished before AppOpenManager handles the GG dismissal.
        AppOpenManager.AppOpenAdCallback callback = this.callback;
        ((AppOpenFlowCallback) callback).host.onAppOpenDone();
        AppOpenManager manager = this.manager;
        manager.onGgAdDismissed();
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        // A show failure goes to onAdUnavailable, while a load failure ends the flow directly.
        Log.e("AppOpenManager", "onAdShowFailed: ");
        AppOpenManager.AppOpenAdCallback callback = this.callback;
        ((AppOpenFlowCallback) callback).onAdUnavailable();
    }
}
