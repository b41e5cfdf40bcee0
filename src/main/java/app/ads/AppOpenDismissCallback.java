package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenDismissCallback extends c.e.b.c.a.l_2 {
    public final AppOpenManager manager;
    public AppOpenDismissCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        AppOpenManager manager = this.manager;
        // The shown ad is dropped and the flag cleared before fetchAd requests a replacement.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void b(c.e.b.c.a.a_2 error) {
    }

    @Override
    public void d() {
        AppOpenManager.isShowingAd = true;
    }
}
