/*
 * Broadcast receiver for connectivity changes. On the first connected broadcast since start or
 * since the last disconnect, it enqueues the config and local-ad requests for this package. On
 * disconnect it sets firstLoad again and tells the activity ads are unavailable. listener must be
 * an ActivityAdCallback, which the cast in onReceive requires.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.AdGateActivity.ActivityAdCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListApiService;

public class NetworkReceiver extends BroadcastReceiver {

    public final ListApiService apiService = new ListApiService("http://203.0.113.10:5178/");
    public final NetworkCallback listener;

    public NetworkReceiver(NetworkCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AdsUtility.isNetworkConnected(context)) {
            if (AdsUtility.firstLoad) {
                String packageName = context.getPackageName();
                apiService.getList(packageName).enqueue(new ConfigCallback(this, context));
                // Anything thrown while building or enqueuing the local-ads call is printed and
                // does not stop firstLoad from being cleared.
                try {
                    apiService
                            .getLocalAds(packageName)
                            .enqueue(new LocalAdCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared right after enqueueing, before any response arrives, so repeated
                // connected broadcasts send no duplicate requests.
                AdsUtility.firstLoad = false;
            }
        } else {
            AdsUtility.firstLoad = true;
            ((ActivityAdCallback)listener).activity.onAdsUnavailable();
        }
    }

    public interface NetworkCallback {
        void onConnectionChanged();
    }

}
