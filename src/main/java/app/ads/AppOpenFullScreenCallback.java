package app.ads;

import android.util.Log;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenFullScreenCallback extends c.e.b.c.a.l_2 {
    public final AppOpenLoadCallback owner;
    public AppOpenFullScreenCallback(AppOpenLoadCallback owner) {
        this.owner = owner;
    }
    @Override
    public void a() {

        // Clears the shown ad and the flag, starts loading the next ad, then ends the app-open
        // flow.
        AppOpenManager appOpenManager = this.owner.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
        AppOpenManager.AppOpenAdCallback callback = this.owner.callback;
        ((AppOpenFlowCallback) callback).host.onAppOpenDone();
    }

    @Override
    public void b(c.e.b.c.a.a_2 error) {
        // A show failure ends the flow without clearing appOpenAd or isShowingAd.
        String message = error.b;
        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + message);
        AppOpenManager.AppOpenAdCallback callback = this.owner.callback;
        ((AppOpenFlowCallback) callback).host.onAppOpenDone();
    }

    @Override
    public void d() {
        AppOpenManager.isShowingAd = true;
    }
}
