package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.App;

public final class AdInitListener implements c.e.b.c.a.y.c_2 {
    /**
     * Single shared instance, exposed as INSTANCE.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void a(c.e.b.c.a.y.b_2 initializationStatus) {
        int status = App.adInitStatus;
    }
}
