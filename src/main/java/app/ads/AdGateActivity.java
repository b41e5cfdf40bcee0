/*
 * Base activity that gates navigation and ad loading on the config held in AdsUtility's static
 * fields. In onCreate it registers a connectivity receiver. The receiver's callback initialises
 * GreedyGame when "GG" is listed, prepares or loads an app-open ad, and otherwise ends in
 * onAdsSkipped. navigateWithAd decides on each navigation whether an AdMob or GG interstitial
 * comes first, advancing the shared rotation indices alternativeIndex and activityIndex and the
 * per-network unit indices. loadBannerAd and loadNativeAd fill fixed layout containers, and one
 * static loading dialog, shared by all instances, covers ad loads.
 */
package app.ads;

import static app.ads.AdsUtility.activityIndex;
import static app.ads.AdsUtility.adConfig;
import static app.ads.AdsUtility.adMobInterstitialAd;
import static app.ads.AdsUtility.alternativeIndex;
import static app.ads.AdsUtility.ggInterstitialAd;
import static app.ads.AdsUtility.ggInterstitialIndex;
import static app.ads.AdsUtility.interstitialIndex;
import static app.ads.AdsUtility.isAdDelayElapsed;
import static app.ads.AdsUtility.loadAdMobInterstitial;
import static app.ads.AdsUtility.loadGgInterstitial;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import java.util.Objects;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;

public class AdGateActivity extends AppCompatActivity {
    /**
     * Static so that the static show and hide helpers and ad callbacks can reach it;
     * createLoadingDialog replaces it with a dialog owned by the calling activity.
     */
    public static Dialog loadingDialog;
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    public BroadcastReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The callback runs when NetworkReceiver invokes it, and ConfigCallback also invokes it
        // directly after the config arrives, so adConfig is expected to be populated before this
        // body reads it.
        connectivityReceiver = new NetworkReceiver(new ActivityAdCallback() {
            @Override
            public void onConnectionChanged() {
                boolean isGGEnabled = adConfig.displayAdsOrder.contains("GG");

                if (isGGEnabled) {
                    // An empty app-id list still initialises GreedyGame, just with an empty id.
                    String ggAppId = "";
                    if (!adConfig.gg.appIds.isEmpty()) {
                        ggAppId = adConfig.gg.appIds.get(0);
                    }
                    AppConfig appConfig = new AppConfig.Builder(AdGateActivity.this)
                            .withAppId(ggAppId)
                            .build();
                    GreedyGameAds.initWith(appConfig, null);
                }

                // App-open ads count as enabled for a network only when it is listed in
                // displayAdsOrder and has at least one unit id.
                boolean isAdMobAppOpenEnabled = adConfig.displayAdsOrder.contains("Admob") && !adConfig.adMob.appOpenId.isEmpty();
                boolean isGGAppOpenEnabled = adConfig.displayAdsOrder.contains("GG") && !adConfig.gg.appOpenId.isEmpty();

                if (isAdMobAppOpenEnabled || isGGAppOpenEnabled) {
                    // When isAdmobFirst is false the manager fetches an ad for later, and this
                    // callback then goes straight to onAdsSkipped below.
                    if (!AdsUtility.isAdmobFirst()) {
                        if (AppOpenManager.instance != null) {
                            AppOpenManager.instance.fetchAd();
                        }
                    }
                }

                // Resetting to 0 makes the next navigateWithAd call outside delay mode take the ad
                // branch.
                activityIndex = 0;
                if (AdsUtility.isAdmobFirst()) {
                    AppOpenManager appOpenManager = AppOpenManager.instance;
                    AdCloseCallback closeCallback = new AdCloseCallback(AdGateActivity.this);
                    // With alternativeAds the provider rotates by alternativeIndex; otherwise the
                    // first listed provider is used. For example, order [GG, Admob] with
                    // alternativeIndex 1 picks Admob.
                    String adType = adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
                    if (adType.equals("GG")) {
                        // A provider with no app-open unit closes immediately through the
                        // callback, so the gate still reaches onAdsSkipped.
                        if (adConfig.gg.appOpenId.isEmpty()) {
                            closeCallback.onAdClosed();
                        } else {
                            // The listener is set before loadAd so the load result reaches the
                            // manager and the close callback; the unit comes from the shared
                            // ggAppOpenIndex.
                            GGAppOpenAds.setListener(new AppOpenAdListener(appOpenManager, closeCallback));
                            GGAppOpenAds.loadAd(adConfig.gg.appOpenId.get(AdsUtility.ggAppOpenIndex));
                        }
                    } else if (adType.equals("Admob")) {
                        if (adConfig.adMob.appOpenId.isEmpty()) {
                            closeCallback.onAdClosed();
                        } else {
                            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(appOpenManager, closeCallback);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // The load uses the manager's stored context, not this activity; the
                            // int argument fills the orientation parameter of this AppOpenAd.load
                            // overload.
                            AppOpenAd.load(appOpenManager.context, adConfig.adMob.appOpenId.get(AdsUtility.appOpenIndex), adRequest, 1, loadCallback);
                        }
                    }
                } else {
                    onAdsSkipped();
                }
            }
        });

        // CONNECTIVITY_ACTION broadcasts go to the receiver, which stays registered until
        // onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Without a loader, interstitials are preloaded here so navigateWithAd can show a ready ad
        // at once; with a loader, navigateWithAd loads one on demand behind the dialog.
        if (!adConfig.displayLoader) {
            loadAdMobInterstitial(this);
            loadGgInterstitial(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    // Lance l'activité en affichant une interstitielle si la configuration le prévoit.
    public void navigateWithAd(final Intent intent) {
        // Delay mode: an interstitial is shown only if preloaded and isAdDelayElapsed allows it,
        // after a one-second loader. Every branch here returns, so activityIndex is not touched.
        if (adConfig.allowAdDelay && adConfig.adDelay > 0) {
            if (!adConfig.displayAdsOrder.isEmpty()) {
                // The dialog is created for every attempt but shown only on the branches that
                // display an ad.
                createLoadingDialog();
                String adType = adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
                switch (adType) {
                    case "GG":
                        if (!adConfig.gg.interstitialAd.isEmpty()
                                && ggInterstitialAd != null
                                && ggInterstitialAd.isAdLoaded()
                                && isAdDelayElapsed()) {
                            showLoadingDialog();
                            // After 1000 ms on the main thread, GGInterstitialTask receives the
                            // intent, which gives the loader time to appear first.
                            new Handler(getMainLooper()).postDelayed(new GGInterstitialTask(this, intent), 1000);
                            // Both outcomes advance the provider rotation; with two providers
                            // alternativeIndex runs 0, 1, 0.
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                        } else {
                            startActivity(intent);
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                        }
                        return;
                    case "Admob":
                        // An empty AdMob unit list also clears any held interstitial before
                        // navigating.
                        if (adConfig.adMob.interstitialAd.isEmpty()) {
                            startActivity(intent);
                            adMobInterstitialAd = null;
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                        } else if (adMobInterstitialAd != null && isAdDelayElapsed()) {
                            showLoadingDialog();
                            new Handler(getMainLooper()).postDelayed(new ShowInterstitialTask(this, intent), 1000);
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                        } else {
                            startActivity(intent);
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                        }
                        return;
                    // A provider other than GG or Admob navigates without advancing
                    // alternativeIndex.
                    default:
                        startActivity(intent);
                        return;
                }
            } else {
                startActivity(intent);
                return;
            }
        }

        // Outside delay mode an ad is tried only when activityIndex is 0; GG and Admob branches
        // return, and any other case falls through to the counter at the end.
        if (activityIndex == 0) {
            if (!adConfig.displayAdsOrder.isEmpty()) {
                String adType = adConfig.displayAdsOrder.get(adConfig.alternativeAds ? alternativeIndex : 0);
                // With displayLoader the interstitial is loaded on demand behind the dialog, and
                // the listener classes receive the intent so navigation continues after the ad.
                if (adConfig.displayLoader) {
                    createLoadingDialog();
                    switch (adType) {
                        case "GG":
                            if (adConfig.gg.interstitialAd.isEmpty()) {
                                startActivity(intent);
                            } else {
                                showLoadingDialog();
                                // A fresh GG interstitial, local to this call, shadows the static
                                // preloaded one; its listener gets both the ad and the intent.
                                GGInterstitialAd ggInterstitialAd = new GGInterstitialAd(this, adConfig.gg.interstitialAd.get(ggInterstitialIndex));
                                ggInterstitialAd.setListener(new GGInterstitialListener(ggInterstitialAd, this, intent));
                                ggInterstitialAd.loadAd();
                            }
                            // The rotation advances even when the provider had no unit and the
                            // activity started directly.
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                            return;
                        case "Admob":
                            if (adConfig.adMob.interstitialAd.isEmpty()) {
                                startActivity(intent);
                            } else {
                                showLoadingDialog();
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // InterstitialLoadListener receives this activity and the intent
                                // so it can continue when loading finishes.
                                InterstitialAd.load(this, adConfig.adMob.interstitialAd.get(interstitialIndex), adRequest, new InterstitialLoadListener(this, intent));
                            }
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                            return;
                        // An unknown provider hides the dialog and falls through to the counter
                        // and plain navigation below.
                        default:
                            hideLoadingDialog();
                            break;
                    }
                } else {
                    // Without a loader, only the ads preloaded in onCreate can be shown here,
                    // immediately and with no dialog.
                    switch (adType) {
                        case "GG":
                            if (adConfig.gg.interstitialAd.isEmpty() || ggInterstitialAd == null || !ggInterstitialAd.isAdLoaded()) {
                                startActivity(intent);
                            } else {
                                // The launch callback is attached before show, and the shared
                                // AppOpenManager.isShowingAd flag is raised before the ad appears.
                                ggInterstitialAd.setListener(new GgLaunchCallback(this, intent));
                                AppOpenManager.isShowingAd = true;
                                ggInterstitialAd.show(this);
                                // After a show the GG unit index rotates; with three units, index
                                // 2 wraps to 0.
                                ggInterstitialIndex = (ggInterstitialIndex + 1) % adConfig.gg.interstitialAd.size();
                            }
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                            return;
                        case "Admob":
                            if (adConfig.adMob.interstitialAd.isEmpty()) {
                                startActivity(intent);
                                adMobInterstitialAd = null;
                            } else if (adMobInterstitialAd != null) {
                                AppOpenManager.isShowingAd = true;
                                adMobInterstitialAd.show(this);
                                interstitialIndex = (interstitialIndex + 1) % adConfig.adMob.interstitialAd.size();
                                // AdMobLaunchCallback receives this activity and the intent to
                                // start once the full-screen ad reports back.
                                adMobInterstitialAd.setFullScreenContentCallback(new AdMobLaunchCallback(AdGateActivity.this, intent));
                            } else {
                                startActivity(intent);
                            }
                            alternativeIndex = (alternativeIndex + 1) % adConfig.displayAdsOrder.size();
                            return;
                    }
                }
            } else {
                startActivity(intent);
                return;
            }
        }

        // Reached only when no ad branch returned. activityIndex steps modulo activityCount, which
        // ConfigCallback keeps at 1 or more, so the modulo never divides by zero.
        activityIndex = (activityIndex + 1) % adConfig.activityCount;
        startActivity(intent);
    }

    public void loadBannerAd() {
        ViewGroup adContainer = findViewById(R.id.adview);
        // Clearing first keeps repeated calls from stacking banners in the container.
        adContainer.removeAllViews();
        // AdMob is checked first, so GG is used only when adProvider lacks "Admob"; an empty unit
        // list for the chosen network leaves the container empty.
        if (AdsUtility.adProvider.contains("Admob")) {
            if (!AdsUtility.adConfig.adMob.bannerAd.isEmpty()) {
                BaseAdView adView = new AdView(this);
                adView.setAdUnitId(AdsUtility.adConfig.adMob.bannerAd.get(AdsUtility.bannerIndex));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Adaptive banners take a width in dp; for example, 1080 px at density 2.625 gives
                // 411.43, and the int cast truncates it to 411.
                int adWidth = (int)(widthPixels/density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                adView.setAdListener(new BannerAdListener());
            }
        }else if (AdsUtility.adProvider.contains("GG")){
            if (!AdsUtility.adConfig.gg.bannerAd.isEmpty()){
                GGAdview ggAdview = new GGAdview(this);
                ggAdview.setUnitId(AdsUtility.adConfig.gg.bannerAd.get(AdsUtility.ggBannerIndex));
                // Caps the GG banner height at the _50sdp dimension converted to pixels.
                ggAdview.setAdsMaxHeight(getResources().getDimensionPixelSize(R.dimen._50sdp));
                ggAdview.loadAd(new GgBannerListener());
                adContainer.addView(ggAdview);
            }
        }
    }

    public void loadNativeAd() {
        // A forcedNative value of 1 always uses the small native layout; any other value tries a
        // local ad first, then the flexible one.
        if (AdsUtility.adConfig.forcedNative == 1) {
            AdsUtility.loadNativeAdSmall(this, findViewById(R.id.native_ad_container));
        } else {
            // A local ad from the config takes the flexible native ad's place while one has come.
            if (LocalAdDisplay.show(this, findViewById(R.id.native_ad_container))) return;
            AdsUtility.loadNativeAdFlexible(this, findViewById(R.id.native_ad_container));
        }
    }

    /**
     * Empty hook, called from ConfigCallback when the config request fails or returns no usable
     * body; subclasses override it.
     */
    public void onAdsUnavailable(){

    }

    /**
     * Empty hook, reached when the gate ends without an app-open ad or when an app-open ad closes
     * through AdCloseCallback; subclasses override it to continue.
     */
    public void onAdsSkipped(){

    }

    @Override
    public void startActivity(Intent intent){
        // A null intent is ignored, so callers can pass null and have the ad shown without any
        // navigation.
        if (intent != null) super.startActivity(intent);
    }

    public final void createLoadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.ad_loading);
        // Non-cancelable, so back presses cannot dismiss the loader while an ad is loading; the
        // transparent window background leaves only the layout visible.
        loadingDialog.setCancelable(false);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void hideLoadingDialog() {
        // The isShowing check makes repeated hide calls harmless, including before any dialog
        // exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showLoadingDialog() {
        // The isShowing check prevents showing twice; nothing shows until createLoadingDialog has
        // run.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Callback de connectivité qui garde une référence vers l'activité qui l'a créé.
     */
    public abstract class ActivityAdCallback implements NetworkReceiver.NetworkCallback {
        /**
         * ConfigCallback reaches the activity through this field by casting the receiver's
         * listener to ActivityAdCallback.
         */
        public final AdGateActivity activity = AdGateActivity.this;
    }
}
