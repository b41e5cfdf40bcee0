package app.ads;

public class BannerAdListener extends c.e.b.c.a.c_2 {
    @Override
    public void c(c.e.b.c.a.m errorCode) {

    }

    /**
     * Rotates to the next banner unit only here; c() leaves the index as is. Needs a non-empty
     * bannerAd list.
     */
    @Override
    public void e() {
        AdsUtility.bannerIndex = (AdsUtility.bannerIndex + 1) % AdsUtility.adConfig.adMob.bannerAd.size();
    }
}
