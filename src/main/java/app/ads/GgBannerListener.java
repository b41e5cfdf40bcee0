package app.ads;

public class GgBannerListener implements c.f.b.g.b.c_2 {
    @Override
    public void b() {
        // Only b() rotates the GG banner unit. Needs a non-empty gg.bannerAd list.
        AdsUtility.ggBannerIndex = (AdsUtility.ggBannerIndex + 1) % AdsUtility.adConfig.gg.bannerAd.size();
    }

    @Override
    public void c() {

    }

    @Override
    public void a(c.f.b.l.a.a_2 error) {

    }

    @Override
    public void d() {

    }

    @Override
    public void f() {

    }
}
