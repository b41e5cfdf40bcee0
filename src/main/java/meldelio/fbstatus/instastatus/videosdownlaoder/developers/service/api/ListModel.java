package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad config that the config server sends (Gson reads the fields by name). The defaults are
 * what the app runs with before a config arrives: no providers, no unit ids, no delay.
 */
public class ListModel {
    public List<String> displayAdsOrder = new ArrayList<>();
    public boolean alternativeAds;
    public Integer activityCount;
    public boolean allowAdDelay;
    public int adDelay;
    public boolean displayLoader;
    public boolean initialAppOpen;
    public int forcedNative;
    public boolean customNative;
    public boolean flashingNative;
    public int nativeHeightPercentage;
    public String clickDirection = "";
    public AdMob adMob = new AdMob();
    public GG gg = new GG();

    /**
     * AdMob unit ids, one list per ad form.
     */
    public static class AdMob {
        public List<String> appOpenId = new ArrayList<>();
        public List<String> bannerAd = new ArrayList<>();
        public List<String> interstitialAd = new ArrayList<>();
        public List<String> nativeAd = new ArrayList<>();
    }

    /**
     * GreedyGame app ids and unit ids, one list per ad form.
     */
    public static class GG {
        public List<String> appIds = new ArrayList<>();
        public List<String> appOpenId = new ArrayList<>();
        public List<String> bannerAd = new ArrayList<>();
        public List<String> interstitialAd = new ArrayList<>();
        public List<String> nativeAd = new ArrayList<>();
    }
}
