package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service;

import static app.ads.AdsUtility.adConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdsUtility;
import app.ads.AppOpenDismissCallback;

/**
 * App-open ads. Tracks the current activity; fetchAd keeps an AdMob app-open ad ready, and it is
 * shown when the app comes to the foreground, i.e. when an activity starts while none was started.
 * isShowingAd is set while any full-screen ad shows, so none shows over another.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static AppOpenManager instance;
    public static boolean isShowingAd = false;

    public Context context;
    public Activity currentActivity;
    public AppOpenAd appOpenAd;
    /**
     * Activities started and not yet stopped; 0 means the app is in the background.
     */
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.context = application;
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Loads an AdMob app-open ad when the config orders AdMob with an app-open unit and none is
     * held.
     */
    public void fetchAd() {
        if (appOpenAd != null || !adConfig.displayAdsOrder.contains("Admob") || adConfig.adMob.appOpenId.isEmpty()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context, adConfig.adMob.appOpenId.get(AdsUtility.appOpenIndex), adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                AdsUtility.appOpenIndex = (AdsUtility.appOpenIndex + 1) % adConfig.adMob.appOpenId.size();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the held ad on the current activity; AppOpenDismissCallback fetches the next one.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenDismissCallback(this));
            appOpenAd.show(currentActivity);
        }
    }

    /**
     * A GG app-open ad has closed: the flag is cleared and the next ad fetched.
     */
    public void onGgAdDismissed() {
        isShowingAd = false;
        fetchAd();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivities++;
        if (startedActivities == 1) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Told when the app-open flow that an activity started has ended.
     */
    public interface AppOpenAdCallback {
        void onAdClosed();
    }
}
