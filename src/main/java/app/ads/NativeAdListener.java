package app.ads;

import android.util.Log;

public class NativeAdListener extends c.e.b.c.a.c_2 {
    @Override
    public void c(c.e.b.c.a.m errorCode) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + errorCode.toString());
    }

    /**
     * Rotates the shared nativeIndex. Needs a non-empty adMob.nativeAd list.
     */
    @Override
    public void e() {
        AdsUtility.nativeIndex = (AdsUtility.nativeIndex + 1) % AdsUtility.adConfig.adMob.nativeAd.size();
    }
}
