// Stand-in for the GreedyGame SDK's com.greedygame.core.interstitial.general.GGInterstitialAd (the SDK is not served here).
// A load answers on the main looper with an ad; show reports it opened, then closed (a loaded ad shows once).
package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.models.general.AdErrors;

public class GGInterstitialAd {
    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GGInterstitialEventsListener listener;
    private boolean adLoaded;

    public GGInterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void loadAd() {
        handler.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(AdErrors.INVALID_REQUEST);
                return;
            }
            adLoaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void show(Activity activity) {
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
