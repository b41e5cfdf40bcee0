/*
 * Handles the config request's result. On success it installs the body as the global adConfig,
 * normalises activityCount, keeps only Admob and GG in displayAdsOrder and picks adProvider. It
 * then runs the gate callback, either at once or after an AdMob interstitial preload. Loader mode
 * without an ad delay skips preloading, since ads then load on demand. A failed request, an
 * unsuccessful response or a null body runs the gate activity's onAdsUnavailable hook instead.
 */
package app.ads;

import static app.ads.AdsUtility.adConfig;
import static app.ads.AdsUtility.adMobInterstitialAd;
import static app.ads.AdsUtility.adProvider;
import static app.ads.AdsUtility.interstitialIndex;
import static app.ads.AdsUtility.loadGgInterstitial;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;

public class ConfigCallback implements Callback<ListModel> {
    /**
     * Its listener is the gate activity's ActivityAdCallback, which the failure paths cast to
     * reach the activity.
     */
    public final NetworkReceiver connectivityReceiverRef;
    public final Context context;

    public ConfigCallback(NetworkReceiver receiver, Context context) {
        this.connectivityReceiverRef = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ListModel> call, Response<ListModel> response) {
        if (response.body() != null && response.isSuccessful()) {
            try {
                adConfig = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // activityCount is stored as the configured value plus one, so 3 becomes 4; a null or
            // non-positive value becomes 1, which keeps the modulo in navigateWithAd above zero.
            if (adConfig.activityCount != null && adConfig.activityCount > 0){
                adConfig.activityCount += 1;
            } else {
                adConfig.activityCount = 1; // must be greater than 0
            }

            // get position of the provider that should have the ads to load
            if (!adConfig.displayAdsOrder.isEmpty()) {
                // navigateWithAd only has ad branches for Admob and GG, so other networks are
                // dropped before the order is read.
                adConfig.displayAdsOrder.remove("Applovin");
                adConfig.displayAdsOrder.remove("Facebook");

                // Integer.MAX_VALUE marks an absent provider. A list with neither Admob nor GG
                // leaves no provider.
                int admobIndex = adConfig.displayAdsOrder.contains("Admob") ? adConfig.displayAdsOrder.indexOf("Admob") : Integer.MAX_VALUE;
                int ggIndex = adConfig.displayAdsOrder.contains("GG") ? adConfig.displayAdsOrder.indexOf("GG") : Integer.MAX_VALUE;

                // The earlier of the two wins; for example, [GG, Admob] gives ggIndex 0 and
                // admobIndex 1, so adProvider becomes GG.
                int minIndex = Math.min(admobIndex, ggIndex);
                adProvider = minIndex == Integer.MAX_VALUE ? "" : adConfig.displayAdsOrder.get(minIndex);
            }

            // Loader mode without a usable delay needs no preload, so the gate callback runs
            // immediately.
            if (adConfig.displayLoader && (!adConfig.allowAdDelay || adConfig.adDelay <= 0)) {
                connectivityReceiverRef.listener.onConnectionChanged();
                return;
            }

            // The wrapper reruns the gate callback once the AdMob load reports back, or at once
            // when no load is needed.
            DelayedAdCallback callback = new DelayedAdCallback(connectivityReceiverRef.listener);
            if (!adConfig.adMob.interstitialAd.isEmpty() && adMobInterstitialAd == null) {
                Bundle extras = new Bundle();
                // "npa" set to "1" is passed as an AdMob network extra, the flag AdMob reads to
                // request non-personalized ads.
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequest = builder.build();

                InterstitialAd.load(context, adConfig.adMob.interstitialAd.get(interstitialIndex), adRequest, new InterstitialLoadCallback(callback));

            } else{
                callback.onProceed();
            }

            // The GG preload starts no matter which AdMob path was taken.
            loadGgInterstitial(context);

        } else {
            ((AdGateActivity.ActivityAdCallback)connectivityReceiverRef.listener).activity.onAdsUnavailable();
        }
    }

    @Override
    public void onFailure(Call<ListModel> call, Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(context, "Cannot connect to Server!", Toast.LENGTH_SHORT).show();
        ((AdGateActivity.ActivityAdCallback)connectivityReceiverRef.listener).activity.onAdsUnavailable();
    }
}
