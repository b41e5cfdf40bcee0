/*
 * AdMob native ad listener used by the small native loader, behaving like NativeAdErrorListener:
 * failures are only logged, and a load moves nativeIndex to the next unit.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + errorCode.toString());
    }

    @Override
    public void onAdLoaded() {
        // Wraps at the end. Example: with 2 units, index 1 becomes 0.
        AdsUtility.nativeIndex = (AdsUtility.nativeIndex + 1) % AdsUtility.adConfig.adMob.nativeAd.size();
    }
}
