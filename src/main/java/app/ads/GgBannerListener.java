/*
 * Load callback for GG banner views that rotates the banner unit after each successful load and
 * ignores the other events.
 */
package app.ads;

import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.models.general.AdErrors;

public class GgBannerListener implements AdLoadCallback {
    @Override
    public void onAdLoaded() {
        // Only onAdLoaded() rotates the GG banner unit. Needs a non-empty gg.bannerAd list.
        AdsUtility.ggBannerIndex = (AdsUtility.ggBannerIndex + 1) % AdsUtility.adConfig.gg.bannerAd.size();
    }

    @Override
    public void onUiiOpened() {

    }

    /**
     * A failed load keeps ggBannerIndex, so the next banner retries the same unit.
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
