/*
 * Routes an app-open ad's close event to the gate activity, so closing the ad runs its
 * onAdsSkipped hook.
 */
package app.ads;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public final class AdCloseCallback implements AppOpenManager.AppOpenAdCallback {

    public final AdGateActivity activity;

    public AdCloseCallback(AdGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.onAdsSkipped();
    }
}
