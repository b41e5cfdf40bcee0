/*
 * Full-screen callback for an AdMob app-open ad that keeps AppOpenManager's shared isShowingAd
 * flag in step with the ad. On dismissal it drops the used ad and asks the manager to fetch
 * another.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AppOpenDismissCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public AppOpenDismissCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager manager = this.manager;
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    /**
     * A show failure leaves the flag, the held ad and the fetch state as they are.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
