/*
 * Load callback for GG native views created by AdsUtility's native loaders. A successful load
 * moves ggNativeIndex to the next unit, wrapping at the list end.
 */
package app.ads;

import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.models.general.AdErrors;

public class GgNativeAdListener implements AdLoadCallback {
    @Override
    public void onAdLoaded() {
        AdsUtility.ggNativeIndex = (AdsUtility.ggNativeIndex + 1) % AdsUtility.adConfig.gg.nativeAd.size();
    }

    @Override
    public void onUiiOpened() {
    }

    /**
     * Failure keeps the index, so the next load retries the same unit.
     */
    @Override
    public void onAdLoadFailed(AdErrors error) {

    }

    @Override
    public void onUiiClosed() {
    }

    @Override
    public void onReadyForRefresh() {

    }
}
