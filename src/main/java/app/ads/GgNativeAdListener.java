package app.ads;

public class GgNativeAdListener implements c.f.b.g.b.c_2 {
    @Override
    public void b() {
        AdsUtility.ggNativeIndex = (AdsUtility.ggNativeIndex + 1) % AdsUtility.adConfig.gg.nativeAd.size();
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
