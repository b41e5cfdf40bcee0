package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

/**
 * Holds the splash activity that the splash-ad callbacks finish when the ad ends.
 */
public final class SplashActivityListener implements SplashSingleInstance.SplashListener {

    public final AdGateActivity activity;

    public SplashActivityListener(AdGateActivity activity) {
        this.activity = activity;
    }
}
