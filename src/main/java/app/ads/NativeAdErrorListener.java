package app.ads;

import android.util.Log;

public class NativeAdErrorListener extends c.e.b.c.a.c_2 {
    @Override
    public void c(c.e.b.c.a.m errorCode) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + errorCode.toString());
    }

    /**
     * Shares nativeIndex with NativeAdListener, so both layouts advance the same rotation.
     */
    @Override
    public void e() {
        AdsUtility.nativeIndex = (AdsUtility.nativeIndex + 1) % AdsUtility.adConfig.adMob.nativeAd.size();
    }
}
