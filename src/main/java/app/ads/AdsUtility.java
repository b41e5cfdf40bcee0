/*
 * Static ad state and helpers shared by the app's ad callbacks: the configuration in adConfig, the
 * currently held interstitials, and per-unit indexes that listeners advance after successful
 * loads. Loaders read the unit id at the current index and return early when the configured list
 * is empty. Callbacks then store the loaded ad or step the index. scheduleInterstitialAd and
 * isAdDelayElapsed share lastAdTime to space interstitials by adConfig.adDelay seconds.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import java.util.List;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.LocalAdModel;

@SuppressLint("InflateParams")
public class AdsUtility {

    /**
     * Starts as an empty ListModel. Every loader reads its unit lists and flags at call time, so a
     * replaced value takes effect on the next load.
     */
    public static ListModel adConfig = new ListModel();

    public static LiveData<List<LocalAdModel>> adListLive = new MutableLiveData<>();

    /**
     * Stepped modulo adConfig.activityCount by the launch and GG interstitial callbacks each time
     * an interstitial flow ends.
     */
    public static int activityIndex = 0;


    /**
     * Holds at most one loaded AdMob interstitial. loadAdMobInterstitial skips loading while it is
     * non-null, and the full-screen callbacks reset it to null when the ad ends.
     */
    public static InterstitialAd adMobInterstitialAd;

    public static GGInterstitialAd ggInterstitialAd;

    /**
     * Matched with contains("Admob") and contains("GG") by the native loaders. An empty string
     * matches neither, so no native ad loads.
     */
    public static String adProvider = "";
    /**
     * Set false by NetworkReceiver after it enqueues the config requests and back to true when
     * connectivity is lost, so the config is fetched again once the network returns.
     */
    public static boolean firstLoad = true;


    /**
     * Picks the displayAdsOrder entry in isAdmobFirst when alternativeAds is on.
     */
    public static int alternativeIndex = 0;


    /**
     * Each index selects the unit id from the matching list in adConfig. Listeners advance it
     * modulo that list's size after a successful load.
     */
    public static int bannerIndex = 0;
    public static int interstitialIndex = 0;
    public static int nativeIndex = 0;
    public static int unusedIndex = 0;


    public static int ggBannerIndex = 0;
    public static int ggInterstitialIndex = 0;
    public static int ggNativeIndex = 0;
    public static int appOpenIndex = 0;
    public static int ggAppOpenIndex = 0;


    /**
     * Wall-clock millis of the last scheduleInterstitialAd call, compared against in
     * isAdDelayElapsed.
     */
    public static long lastAdTime = 0;



    /**
     * Continuation run when a gated step finishes. InterstitialLoadCallback casts its instance to
     * DelayedAdCallback before calling onProceed.
     */
    public interface AdCallback {
        void onProceed();
    }

    public static void scheduleInterstitialAd(Context context) {

        lastAdTime = System.currentTimeMillis();

        // Example: adDelay 30 gives delayMillis 30000, then 30000 - 6000 = 24000 ms, which is 80%
        // of the delay. adDelay 0 posts with no delay.
        long delayMillis = adConfig.adDelay * 1000L;
        // fire a little before the configured delay runs out
        long delay = delayMillis - (20 * delayMillis) / 100;

        // Posting to the context's main looper makes AdInitTask run on the UI thread.
        new Handler(context.getMainLooper()).postDelayed(new AdInitTask(context), delay);
    }

    public static void loadAdMobInterstitial(Context context) {
        if (adConfig.adMob.interstitialAd.isEmpty()) return;
        if (adMobInterstitialAd != null) return;

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = requestBuilder.build();

        // The unit is chosen by interstitialIndex, which this method does not advance;
        // SplashAdLoadCallback steps it after a show. The index must be below the list size.
        InterstitialAd.load(context,
                adConfig.adMob.interstitialAd.get(interstitialIndex),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("AdsUtility", loadAdError.getMessage());
                        // A failed load leaves the field null, so the next call retries.
                        adMobInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitialAd = interstitialAd;
                    }
                });
    }

    /**
     * Follows the AdMob loader's pattern for the GG interstitial, using ggInterstitialIndex. No
     * events listener is attached in this method.
     */
    public static void loadGgInterstitial(Context context) {
        if (adConfig.gg.interstitialAd.isEmpty()) return;
        // An existing ad is kept while its isAdLoaded() returns true; otherwise it is replaced.
        if (ggInterstitialAd != null && ggInterstitialAd.isAdLoaded()) return;
        GGInterstitialAd newAd = new GGInterstitialAd(context, adConfig.gg.interstitialAd.get(ggInterstitialIndex));
        // Stored before newAd.loadAd() runs, so the field already holds this instance when that call
        // is made.
        ggInterstitialAd = newAd;
        newAd.loadAd();
    }

    /**
     * Loads one native ad into container, sized to nativeHeightPercentage of the screen height,
     * from whichever provider adProvider names. AdMob is checked first, so a value containing both
     * uses AdMob.
     */
    public static void loadNativeAdFlexible(AdGateActivity activity, ViewGroup container) {


        if (adProvider.contains("Admob")) {
            if (!adConfig.adMob.nativeAd.isEmpty()) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();


                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                float onePercentHeight = displayMetrics.heightPixels / 100f;
                // Example: heightPixels 2000 gives onePercentHeight 20, and nativeHeightPercentage
                // 30 gives adHeight 600 px, truncated to int when applied.
                double adHeight = onePercentHeight * adConfig.nativeHeightPercentage;


                // With flashingNative on, the container keeps its own height while the renderer
                // still receives adHeight.
                if (!adConfig.flashingNative)
                    container.getLayoutParams().height = (int) adHeight;


                String adUnitId = adConfig.adMob.nativeAd.get(nativeIndex);
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, adUnitId);
                // BigNativeAdRenderer gets the computed height. NativeAdErrorListener advances
                // nativeIndex on success.
                loaderBuilder.forNativeAd(new BigNativeAdRenderer(container, adHeight, activity));
                loaderBuilder.withAdListener(new NativeAdErrorListener());
                // default native ad options carrying the video options
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

                AdLoader adLoader = loaderBuilder.build();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adLoader.loadAd(adRequest);
            }
        } else if (adProvider.contains("GG")) {

            if (!adConfig.gg.nativeAd.isEmpty()) {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float onePercentHeight = metrics.heightPixels / 100f;


                double adHeight = adConfig.nativeHeightPercentage * onePercentHeight;
                // The GG path always resizes the container, whatever flashingNative is.
                container.getLayoutParams().height = (int) adHeight;

                GGAdview adview = new GGAdview(activity);
                adview.setUnitId(adConfig.gg.nativeAd.get(ggNativeIndex));
                adview.setAdsMaxHeight((int) adHeight);
                adview.loadAd(new GgNativeAdListener());
                // Each call adds a new GGAdview without removing children already in container.
                container.addView(adview);
            }
        }
    }

    /**
     * Fixed-height variant. AdMob uses R.dimen._80sdp, skipped when flashingNative is on, and
     * starts video muted. GG uses _100sdp for both the container and the maximum ad height.
     */
    public static void loadNativeAdSmall(AdGateActivity activity, ViewGroup container) {

        if (adProvider.contains("Admob")) {
            if (!adConfig.adMob.nativeAd.isEmpty()) {


                if (!adConfig.flashingNative)
                    container.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._80sdp);


                String adUnitId = adConfig.adMob.nativeAd.get(nativeIndex);
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, adUnitId);
                loaderBuilder.forNativeAd(new SmallNativeAdRenderer(activity, container));


                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                // default native ad options carrying the video options
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                // NativeAdListener, like NativeAdErrorListener, advances nativeIndex after a load.
                loaderBuilder.withAdListener(new NativeAdListener());

                AdLoader adLoader = loaderBuilder.build();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adLoader.loadAd(adRequest);
            }
        } else if (adProvider.contains("GG")) {

            if (!adConfig.gg.nativeAd.isEmpty()) {

                container.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);

                GGAdview adview = new GGAdview(activity);
                adview.setUnitId(adConfig.gg.nativeAd.get(ggNativeIndex));
                adview.setAdsMaxHeight(activity.getResources().getDimensionPixelSize(R.dimen._100sdp));
                adview.loadAd(new GgNativeAdListener());
                container.addView(adview);

            }
        }
    }

    /**
     * Example: lastAdTime 1000000 and adDelay 30 give true from 1030000 ms on. When allowAdDelay
     * is off or adDelay is zero or less, the result is false regardless of time.
     */
    public static boolean isAdDelayElapsed() {
        if (adConfig.allowAdDelay && adConfig.adDelay > 0)
            return (lastAdTime + adConfig.adDelay * 1000L) <= System.currentTimeMillis();
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, giving false.
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * True only when initialAppOpen is set and the chosen entry equals "Admob" exactly, unlike the
     * contains checks on adProvider. An empty order gives false. With alternativeAds on,
     * alternativeIndex must be within the list.
     */
    public static boolean isAdmobFirst() {
        if (adConfig.displayAdsOrder.isEmpty()) return false;
        String provider = adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
        return adConfig.initialAppOpen && provider.equals("Admob");
    }

}
