/*
 * GG interstitial events listener that steps the shared activityIndex and opens launchIntent once
 * the ad closes or fails. Unlike GgLaunchAfterAdCallback, it neither hides the loading dialog nor
 * reschedules the delay timer.
 */
package app.ads;

import android.content.Intent;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class GgLaunchCallback implements GGInterstitialEventsListener {
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public GgLaunchCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    /**
     * Does nothing, so this listener never shows the ad itself.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        AppOpenManager.isShowingAd = false;
        // Wraps modulo activityCount. Example: with 4 activities, index 3 becomes 0. A zero count
        // throws ArithmeticException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    /**
     * Unlike onAdClosed() and onAdShowFailed(), this path leaves AppOpenManager.isShowingAd unchanged.
     */
    @Override
    public void onAdLoadFailed(AdErrors error) {
        // Load failure advances the counter too, so every handled outcome moves activityIndex by
        // exactly one.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdShowFailed() {
        AppOpenManager.isShowingAd = false;
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.adConfig.activityCount;
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdOpened() {

    }
}
