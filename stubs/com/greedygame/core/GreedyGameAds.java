// Stand-in for the GreedyGame SDK's com.greedygame.core.GreedyGameAds (the SDK is not served here).
package com.greedygame.core;

import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;

public final class GreedyGameAds {
    private GreedyGameAds() {
    }

    /** The stand-in serves its ads without set-up, so there is nothing to start. */
    public static void initWith(AppConfig config, GreedyGameAdsEventsListener listener) {
    }
}
