package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ads.internal.core.aq;
import ads.internal.core.br;
import ads.internal.core.bu;
import ads.internal.core.cu;
import ads.internal.core.dr;
import ads.internal.core.ot;
import ads.internal.core.pt;
import ads.internal.core.px;
import ads.internal.core.rp;
import ads.internal.core.ru;
import ads.internal.core.t50;
import ads.internal.core.uq;
import ads.internal.core.ur;
import ads.internal.core.x80;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import java.util.List;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.LocalAdModel;

/**
 * Static ad state for the whole process. Indices pick the next unit id from the matching config
 * list, and the listeners advance them modulo that list's size.
 */
@SuppressLint("InflateParams")
public class AdsUtility {

    /**
     * Starts as an empty ListModel, so code reading it before the config arrives sees defaults.
     */
    public static ListModel adConfig = new ListModel();

    public static androidx.lifecycle.LiveData<List<LocalAdModel>> adListLive = new MutableLiveData<>();

    /**
     * Wraps modulo adConfig.activityCount in every callback, so that count must be above zero or
     * the modulo throws ArithmeticException.
     */
    public static int activityIndex = 0;


    public static c.e.b.c.a.a0.a_2 adMobInterstitialAd;

    public static GGInterstitialAd ggInterstitialAd;

    public static String adProvider = "";
    /**
     * NetworkReceiver clears this after starting the config fetch and sets it again when the
     * network is lost, so each reconnect fetches once.
     */
    public static boolean firstLoad = true;


    public static int alternativeIndex = 0;


    /**
     * Each index must stay below its list's size. The listeners keep this by wrapping, but a
     * shorter list in a new config would not reset them.
     */
    public static int bannerIndex = 0;
    public static int interstitialIndex = 0;
    public static int nativeIndex = 0;
    public static int unusedIndex = 0;


    public static int ggBannerIndex = 0;
    public static int ggInterstitialIndex = 0;
    public static int ggNativeIndex = 0;
    public static int appOpenIndex = 0;


    /**
     * Set by scheduleInterstitialAd and read by isAdDelayElapsed.
     */
    public static long lastAdTime = 0;



    public interface AdCallback {}

    /**
     * Records the time, then posts AdInitTask on the main looper ahead of the full configured
     * delay.
     */
    public static void scheduleInterstitialAd(Context context) {

        lastAdTime = System.currentTimeMillis();

        // adDelay is in seconds. 30 gives 30000 ms, and the integer math below gives 30000 - 6000
        // = 24000 ms (80%).
        long delayMillis = adConfig.adDelay * 1000L;
        // fire a little before the configured delay runs out
        long delay = delayMillis - (20 * delayMillis) / 100;

        new Handler(context.getMainLooper()).postDelayed(new AdInitTask(context), delay);
    }

    public static void loadAdMobInterstitial(Context context) {
        // No unit ids configured means no request is made.
        if (adConfig.adMob.interstitialAd.isEmpty()) return;
        // A held ad blocks a second request. Callbacks set the field back to null after use or on
        // failure, which allows the next load.
        if (adMobInterstitialAd != null) return;

        Bundle extras = new Bundle();
        // "npa" = "1" passed through AdMobAdapter extras asks Google Mobile Ads for
        // non-personalized ads.
        extras.putString("npa", "1");

        c.e.b.c.a.f_2.a_2 requestBuilder = new c.e.b.c.a.f_2.a_2();
        requestBuilder.a(AdMobAdapter.class, extras);
        c.e.b.c.a.f_2 adRequest = new c.e.b.c.a.f_2(requestBuilder);

        c.e.b.c.a.a0.a_2.a(context,
                adConfig.adMob.interstitialAd.get(interstitialIndex),
                adRequest, new c.e.b.c.a.a0.b_2() {
                    @Override
                    public void a(c.e.b.c.a.m loadAdError) {
                        Log.i("AdsUtility", loadAdError.b);
                        // Cleared on failure so the next call retries instead of returning early.
                        adMobInterstitialAd = null;
                    }

                    @Override
                    public void b(Object interstitialAd) {
                        adMobInterstitialAd = (c.e.b.c.a.a0.a_2) interstitialAd;
                    }
                });
    }

    public static void loadGgInterstitial(Context context) {
        if (adConfig.gg.interstitialAd.isEmpty()) return;
        // An existing ad is kept while its a() returns true; otherwise it is replaced.
        if (ggInterstitialAd != null && ggInterstitialAd.a()) return;
        GGInterstitialAd newAd = new GGInterstitialAd(context, adConfig.gg.interstitialAd.get(ggInterstitialIndex));
        // Stored before newAd.e.d() runs, so the field already holds this instance when that call
        // is made.
        ggInterstitialAd = newAd;
        newAd.e.d();
    }

    /**
     * Native ad sized as a percentage of screen height. Provider is matched with contains, so a
     * value holding both names takes the Admob branch.
     */
    public static void loadNativeAdFlexible(AdGateActivity activity, ViewGroup container) {


        if (adProvider.contains("Admob")) {
            if (!adConfig.adMob.nativeAd.isEmpty()) {
                c.e.b.c.a.t.a_2 videoOptionsBuilder = new c.e.b.c.a.t.a_2();
                videoOptionsBuilder.a = false;
                c.e.b.c.a.t videoOptions = new c.e.b.c.a.t(videoOptionsBuilder);


                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // One percent of screen height in pixels. With heightPixels 2000 and
                // nativeHeightPercentage 30: 20 * 30 = 600 px.
                float percentageHeight = displayMetrics.heightPixels / 100f;
                double adHeightPercentage = percentageHeight * adConfig.nativeHeightPercentage;


                // With flashingNative set, the container keeps its own height; the renderer still
                // gets the computed value.
                if (!adConfig.flashingNative)
                    container.getLayoutParams().height = (int) (adHeightPercentage);


                String adUnitId = adConfig.adMob.nativeAd.get(nativeIndex);
                c.e.b.c.b.j.j_2.e(activity, "context cannot be null");
                br clientFactory = dr.a.c;
                t50 adapterCreator = new t50();
                ur loaderBuilder = (ur) new uq(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
                BigNativeAdRenderer adRenderer = new BigNativeAdRenderer(container, adHeightPercentage, activity);
                try {
                    loaderBuilder.e4(new x80(adRenderer));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to add google native ad listener", e);
                }
                NativeAdErrorListener adListener = new NativeAdErrorListener();
                try {
                    loaderBuilder.d1(new rp(adListener));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to set AdListener.", e);
                }
                try {
                    // default native ad options carrying the video options
                    loaderBuilder.e1(new px(4, false, -1, false, 1, new ru(videoOptions), false, 0));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to specify native ad options", e);
                }

                // If building fails, a loader is still created so the load step below always has
                // one. Each RemoteException is logged and the remaining steps still run.
                c.e.b.c.a.e_2 adLoader;
                try {
                    adLoader = new c.e.b.c.a.e_2(activity, loaderBuilder.b(), aq.a);
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.e2("Failed to build AdLoader.", e);
                    cu emptyLoader = new cu();
                    adLoader = new c.e.b.c.a.e_2(activity, new bu(emptyLoader), aq.a);
                }
                ot requestBuilder = new ot();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                pt adRequest = new pt(requestBuilder);
                try {
                    adLoader.c_4.b0(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.e2("Failed to load ad.", e);
                }
            }
        } else if (adProvider.contains("GG")) {

            if (!adConfig.gg.nativeAd.isEmpty()) {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float height = metrics.heightPixels / 100f;


                double percentageHeight = adConfig.nativeHeightPercentage * height;
                container.getLayoutParams().height = (int) percentageHeight;

                GGAdview adview = new GGAdview(activity);
                adview.setUnitId(adConfig.gg.nativeAd.get(ggNativeIndex));
                adview.setAdsMaxHeight((int) percentageHeight);
                adview.k(new GgNativeAdListener());
                container.addView(adview);
            }
        }
    }

    /**
     * Same flow as loadNativeAdFlexible but with fixed heights: _80sdp for Admob (skipped when
     * flashingNative), _100sdp for GG.
     */
    public static void loadNativeAdSmall(AdGateActivity activity, ViewGroup container) {

        if (adProvider.contains("Admob")) {
            if (!adConfig.adMob.nativeAd.isEmpty()) {


                if (!adConfig.flashingNative)
                    container.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._80sdp);


                String adUnitId = adConfig.adMob.nativeAd.get(nativeIndex);
                c.e.b.c.b.j.j_2.e(activity, "context cannot be null");
                br clientFactory = dr.a.c;
                t50 adapterCreator = new t50();
                ur loaderBuilder = (ur) new uq(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
                SmallNativeAdRenderer adRenderer = new SmallNativeAdRenderer(activity, container);
                try {
                    loaderBuilder.e4(new x80(adRenderer));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to add google native ad listener", e);
                }


                c.e.b.c.a.t.a_2 videoOptionsBuilder = new c.e.b.c.a.t.a_2();
                // Differs from the flexible layout, which sets this field to false.
                videoOptionsBuilder.a = true;
                c.e.b.c.a.t videoOptions = new c.e.b.c.a.t(videoOptionsBuilder);
                try {
                    // default native ad options carrying the video options
                    loaderBuilder.e1(new px(4, false, -1, false, 1, new ru(videoOptions), false, 0));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to specify native ad options", e);
                }
                NativeAdListener adListener = new NativeAdListener();
                try {
                    loaderBuilder.d1(new rp(adListener));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.o2("Failed to set AdListener.", e);
                }

                c.e.b.c.a.e_2 adLoader;
                try {
                    adLoader = new c.e.b.c.a.e_2(activity, loaderBuilder.b(), aq.a);
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.e2("Failed to build AdLoader.", e);
                    cu emptyLoader = new cu();
                    adLoader = new c.e.b.c.a.e_2(activity, new bu(emptyLoader), aq.a);
                }
                ot requestBuilder = new ot();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                pt adRequest = new pt(requestBuilder);
                try {
                    adLoader.c_4.b0(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    c.e.b.c.b.l.d_2.e2("Failed to load ad.", e);
                }
            }
        } else if (adProvider.contains("GG")) {

            if (!adConfig.gg.nativeAd.isEmpty()) {

                // Container height and the ad's max height use the same dimension so the ad fits
                // the slot.
                container.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);

                GGAdview adview = new GGAdview(activity);
                adview.setUnitId(adConfig.gg.nativeAd.get(ggNativeIndex));
                adview.setAdsMaxHeight(activity.getResources().getDimensionPixelSize(R.dimen._100sdp));
                adview.k(new GgNativeAdListener2());
                container.addView(adview);

            }
        }
    }

    /**
     * False when delays are off or adDelay is not positive. Otherwise true once adDelay seconds
     * have passed since lastAdTime; with lastAdTime 0 that is immediately.
     */
    public static boolean isAdDelayElapsed() {
        if (adConfig.allowAdDelay && adConfig.adDelay > 0)
            return (lastAdTime + adConfig.adDelay * 1000L) <= System.currentTimeMillis();
        return false;
    }

    /**
     * False when there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Empty order list gives false. The entry must equal "Admob" exactly (case-sensitive), unlike
     * the contains checks on adProvider, and initialAppOpen must be set.
     */
    public static boolean isAdmobFirst() {
        if (adConfig.displayAdsOrder.isEmpty()) return false;
        // With alternativeAds the rotating alternativeIndex picks the entry; otherwise always the
        // first.
        String provider = adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
        return adConfig.initialAppOpen && provider.equals("Admob");
    }

}
