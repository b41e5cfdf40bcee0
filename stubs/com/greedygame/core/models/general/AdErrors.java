// Stand-in for the GreedyGame SDK's com.greedygame.core.models.general.AdErrors (the SDK is not served here).
// The stand-in fails a load only for an empty unit id.
package com.greedygame.core.models.general;

public enum AdErrors {
    INVALID_REQUEST
}
