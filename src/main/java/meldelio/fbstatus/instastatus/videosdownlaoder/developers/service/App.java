package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.ads.AdInitListener;

/**
 * The application: starts the ads SDK and the app-open ad manager.
 */
public class App extends Application {
    public static int adInitStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        new AppOpenManager(this);
    }
}
