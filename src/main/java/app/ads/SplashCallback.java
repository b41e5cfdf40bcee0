/*
 * Implements SplashSingleInstance's listener interface and keeps a reference to the instance it
 * was created for.
 */
package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

public final class SplashCallback implements SplashSingleInstance.SplashListener {

    public final SplashSingleInstance instance;

    public SplashCallback(SplashSingleInstance instance) {
        this.instance = instance;
    }
}
