// Stand-in for the GreedyGame SDK's com.greedygame.core.interstitial.general.GGInterstitialEventsListener (the SDK is not served here).
package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGInterstitialEventsListener {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors cause);

    void onAdOpened();

    void onAdClosed();

    void onAdShowFailed();
}
