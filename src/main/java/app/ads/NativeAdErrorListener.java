/*
 * AdMob native ad listener used by the flexible native loader. It logs failures and, after a
 * successful load, steps nativeIndex modulo the nativeAd list size.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdErrorListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + errorCode.toString());
    }

    @Override
    public void onAdLoaded() {
        AdsUtility.nativeIndex = (AdsUtility.nativeIndex + 1) % AdsUtility.adConfig.adMob.nativeAd.size();
    }
}
