/*
 * AdMob interstitial load callback that stores the result in AdsUtility.adMobInterstitialAd and
 * then calls onProceed either way, so the caller's flow continues whether or not an ad loaded.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {


    /**
     * Must be a DelayedAdCallback; the casts below throw ClassCastException for any other
     * AdCallback.
     */
    public final AdsUtility.AdCallback callback;
    public InterstitialLoadCallback(AdsUtility.AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("AdsUtility", loadAdError.getMessage());
        AdsUtility.adMobInterstitialAd = null;
        ((DelayedAdCallback)callback).onProceed();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsUtility.adMobInterstitialAd = interstitialAd;
        ((DelayedAdCallback)callback).onProceed();
    }
}
