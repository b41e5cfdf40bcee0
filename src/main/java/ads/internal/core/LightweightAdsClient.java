package ads.internal.core;

import android.os.Bundle;

import ads.common.util.AdUtil;
import ads.dynamic.ObjectHandle;

/**
 * Fallback client that loads nothing: setters do nothing, and getters return null, false or empty
 * values.
 */
public final class LightweightAdsClient extends AdManagerStub {

    @Override
    public final AdInfoProvider getAdInfoProvider() {
        return null;
    }

    @Override
    public final void setAdSettings(AdSettings adSettings) {
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void loadBannerAd(ObjectWrapper objectWrapper, AdCallback adCallback) {
        AdUtil.logError(
                "This app is using a lightweight version of the Google Mobile Ads"
                        + " SDK that requires the latest Google Play services to be"
                        + " installed, but Google Play services is either missing or"
                        + " out of date.");
        // The callback is posted to the main thread rather than called directly, so it runs after
        // this method returns.
        MainThreadHandler.handler.post(new AdPostTask(adCallback));
    }

    @Override
    public final void loadInterstitialAd(ObjectWrapper objectWrapper, AdCallback adCallback) {
        AdUtil.logError(
                "This app is using a lightweight version of the Google Mobile Ads"
                        + " SDK that requires the latest Google Play services to be"
                        + " installed, but Google Play services is either missing or"
                        + " out of date.");
        MainThreadHandler.handler.post(new AdPostTask(adCallback));
    }

    @Override
    public final void setAdDataListener(AdDataListener adDataListener) {
    }

    @Override
    public final void setAdEventCallback(AdEventCallback adEventCallback) {
    }

    @Override
    public final void setAdViewListener(AdViewListener adViewListener) {
    }

    @Override
    public final void setAppEventListener(ObjectHandle appEventListener, boolean isPersistent) {
    }

    @Override
    public final void setAdInfoListener(AdInfoListener adInfoListener) {
    }

    @Override
    public final AdMediaInfo getAdMediaInfo() {
        return null;
    }

    @Override
    public final void setViewContainer(ObjectHandle adView) {
    }

    @Override
    public final void setPlayerMuted(boolean muted) {
    }

    @Override
    public final Bundle getMediationBundle() {
        // Returns a new empty Bundle rather than null, so callers can read it without a null
        // check.
        return new Bundle();
    }

    @Override
    public final String getAdapterName() {
        return "";
    }
}
