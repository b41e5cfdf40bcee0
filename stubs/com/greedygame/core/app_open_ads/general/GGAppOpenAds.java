// Stand-in for the GreedyGame SDK's com.greedygame.core.app_open_ads.general.GGAppOpenAds (the SDK is not served here).
// A load answers on the main looper with an ad; show reports it opened, then closed (a loaded ad shows once).
package com.greedygame.core.app_open_ads.general;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.models.general.AdErrors;

import java.util.Objects;

public final class GGAppOpenAds {
    private static AppOpenAdsEventsListener listener;
    private static boolean adLoaded;

    private GGAppOpenAds() {
    }

    public static void setListener(AppOpenAdsEventsListener eventsListener) {
        listener = eventsListener;
    }

    public static void loadAd(String unitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(AdErrors.INVALID_REQUEST);
                return;
            }
            adLoaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public static void show(Activity activity) {
        Objects.requireNonNull(activity, "activity");
        Handler handler = new Handler(Looper.getMainLooper());
        if (!adLoaded) {
            handler.post(() -> {
                if (listener != null) listener.onAdShowFailed();
            });
            return;
        }
        adLoaded = false;
        handler.post(() -> {
            if (listener != null) listener.onAdOpened();
            handler.post(() -> {
                if (listener != null) listener.onAdClosed();
            });
        });
    }
}
