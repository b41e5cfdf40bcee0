package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {

    }

    /**
     * Rotates to the next banner unit only here; onAdFailedToLoad() leaves the index as is. Needs a non-empty
     * bannerAd list.
     */
    @Override
    public void onAdLoaded() {
        AdsUtility.bannerIndex = (AdsUtility.bannerIndex + 1) % AdsUtility.adConfig.adMob.bannerAd.size();
    }
}
