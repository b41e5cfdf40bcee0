package app.ads;

import android.util.Log;

/**
 * Both outcomes call onProceed, so the caller continues whether or not an ad loaded.
 */
public class InterstitialLoadCallback extends c.e.b.c.a.a0.b_2 {


    public final AdsUtility.AdCallback callback;
    public InterstitialLoadCallback(AdsUtility.AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(c.e.b.c.a.m loadAdError) {
        Log.i("AdsUtility", loadAdError.b);
        // Cleared on failure so a later load is not blocked by a stale value.
        AdsUtility.adMobInterstitialAd = null;
        ((DelayedAdCallback)callback).onProceed();
    }

    @Override
    public void b(Object interstitialAd) {
        AdsUtility.adMobInterstitialAd = (c.e.b.c.a.a0.a_2) interstitialAd;
        ((DelayedAdCallback)callback).onProceed();
    }
}
