package app.ads;

import android.util.Log;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenLoadCallback extends c.e.b.c.a.v.a_2.a_3 {
    public final AppOpenManager.AppOpenAdCallback callback;
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AppOpenAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(c.e.b.c.a.m loadAdError) {
        // A load failure hands over to onAdUnavailable.
        Log.e("AppOpenManager", "onAdFailedToLoad: " + loadAdError.b);
        AppOpenManager.AppOpenAdCallback callback = this.callback;
            ((AppOpenFlowCallback) callback).onAdUnavailable();
    }

    @Override
    public void b(Object appOpen) {
        c.e.b.c.a.v.a_2 appOpen2 = (c.e.b.c.a.v.a_2) appOpen;
        // The ad is stored and its callback attached before it is shown on currentActivity.
        this.manager.appOpenAd = appOpen2;
        appOpen2.b(new AppOpenFullScreenCallback(this));
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd.c(appOpenManager.currentActivity);
        // Rotates unusedIndex over adMob.appOpenId; an empty list makes the modulo throw.
        AdsUtility.unusedIndex = (AdsUtility.unusedIndex + 1) % AdsUtility.adConfig.adMob.appOpenId.size();
    }

}
