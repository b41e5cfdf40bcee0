// Stand-in for the GreedyGame SDK's com.greedygame.core.interfaces.GreedyGameAdsEventsListener (the SDK is not served here):
// the app passes none, so the stand-in declares no events.
package com.greedygame.core.interfaces;

public interface GreedyGameAdsEventsListener {
}
