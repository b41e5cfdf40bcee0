package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

/**
 * Both paths reset AppOpenManager.d and finish the splash activity, so the splash ends on either
 * outcome.
 */
public class FinishOnAdCallback extends c.e.b.c.a.l_2 {
    public final SplashAdLoadCallback callback;
    public FinishOnAdCallback(SplashAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        AppOpenManager.d = false;
        ((SplashActivityListener) callback.splashCallback).activity.finish();
    }

    @Override
    public void b(c.e.b.c.a.a_2 adError) {
        AppOpenManager.d = false;
        ((SplashActivityListener) callback.splashCallback).activity.finish();
    }
}
