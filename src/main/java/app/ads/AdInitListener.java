package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.App;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * Single shared instance, exposed as INSTANCE.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int status = App.adInitStatus;
    }
}
