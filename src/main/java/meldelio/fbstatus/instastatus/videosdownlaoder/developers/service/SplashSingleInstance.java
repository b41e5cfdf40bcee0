package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service;

import static app.ads.AdsUtility.adConfig;
import static app.ads.AdsUtility.alternativeIndex;
import static app.ads.AdsUtility.ggInterstitialIndex;
import static app.ads.AdsUtility.interstitialIndex;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import app.ads.AdGateActivity;
import app.ads.GgInterstitialCallback;
import app.ads.SplashAdLoadCallback;

/**
 * The splash interstitial: loads one of the provider that the ad config puts first and shows it
 * through SplashAdLoadCallback (AdMob) or GgInterstitialCallback (GG), which finish the splash
 * activity when it ends. With no unit for that provider the splash finishes at once.
 */
public class SplashSingleInstance {
    public static SplashSingleInstance instance;

    public static SplashSingleInstance getInstance() {
        if (instance == null) {
            instance = new SplashSingleInstance();
        }
        return instance;
    }

    public void showAd(AdGateActivity activity, SplashListener splashListener) {
        String adType = adConfig.displayAdsOrder.isEmpty() ? "" : adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
        if (adType.equals("GG") && !adConfig.gg.interstitialAd.isEmpty()) {
            GGInterstitialAd ggInterstitialAd = new GGInterstitialAd(activity, adConfig.gg.interstitialAd.get(ggInterstitialIndex));
            ggInterstitialAd.setListener(new GgInterstitialCallback(ggInterstitialAd, activity, splashListener));
            ggInterstitialAd.loadAd();
        } else if (adType.equals("Admob") && !adConfig.adMob.interstitialAd.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adConfig.adMob.interstitialAd.get(interstitialIndex), adRequest, new SplashAdLoadCallback(splashListener, activity));
        } else {
            activity.finish();
        }
    }

    /**
     * What the splash-ad callbacks hold; SplashActivityListener carries the splash activity.
     */
    public interface SplashListener {
    }
}
