/*
 * GG interstitial events listener that hides the loading dialog and opens launchIntent once the ad
 * closes, fails to load or fails to show. Its onAdLoaded does nothing, so it never shows the ad
 * itself. Unlike GgLaunchCallback it leaves activityIndex untouched.
 */
package app.ads;

import android.content.Intent;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class GgLaunchAfterAdCallback implements GGInterstitialEventsListener {
    public final AdGateActivity activity;
    public final Intent launchIntent;

    public GgLaunchAfterAdCallback(AdGateActivity activity, Intent launchIntent) {
        this.activity = activity;
        this.launchIntent = launchIntent;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        // The next screen starts before the timer is rescheduled. The reschedule uses the
        // application context, whose main looper receives AdInitTask.
        activity.startActivity(launchIntent);
        // Only onAdClosed() restarts the delay timer.
        AdsUtility.scheduleInterstitialAd(activity.getApplicationContext());
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        // Leaves AppOpenManager.isShowingAd unchanged, unlike onAdClosed() and onAdShowFailed().
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdShowFailed() {
        // A failed show restarts no timer, so lastAdTime keeps its earlier value.
        AppOpenManager.isShowingAd = false;
        AdGateActivity.hideLoadingDialog();
        activity.startActivity(launchIntent);
    }

    @Override
    public void onAdOpened() {

    }
}
