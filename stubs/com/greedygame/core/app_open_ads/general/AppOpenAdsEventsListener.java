// Stand-in for the GreedyGame SDK's com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener (the SDK is not served here).
package com.greedygame.core.app_open_ads.general;

import com.greedygame.core.models.general.AdErrors;

public interface AppOpenAdsEventsListener {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors cause);

    void onAdOpened();

    void onAdClosed();

    void onAdShowFailed();
}
