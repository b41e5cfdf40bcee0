/*
 * Drives AdGateActivity's navigateWithAd, loadBannerAd and app-open flow under Robolectric. Each
 * test writes its config straight into AdsUtility.adConfig instead of fetching it. It builds a
 * GateScreen, idles the main looper so the ad load, show and close callbacks run, and then checks
 * when the intended Intent starts. It also checks how the static unit-id and provider indexes
 * move. freshAdState and leaveAdStateFresh reset all of the shared static ad state around every
 * test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.greedygame.core.adview.general.GGAdview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;

/**
 * The ad gate with the Google Mobile Ads and GreedyGame stand-ins: interstitials on navigation
 * (plain, loader and delay modes), the banner, and the app-open flow.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGateActivityTest {

    /** A screen on the gate, with the banner slot that screens' layouts hold. */
    public static class GateScreen extends AdGateActivity {
        /**
         * Counts calls to onAdsSkipped, the hook the app-open flow ends in.
         */
        public int skipped;

        @Override
        public void onCreate(Bundle bundle) {
            // The theme has to be set before super.onCreate, which builds the window from it.
            setTheme(R.style.AppTheme);
            super.onCreate(bundle);
            LinearLayout root = new LinearLayout(this);
            FrameLayout banner = new FrameLayout(this);
            // loadBannerAd looks up this id, so the plain layout must carry it.
            banner.setId(R.id.adview);
            root.addView(banner);
            setContentView(root);
        }

        @Override
        public void onAdsSkipped() {
            skipped++;
        }
    }

    /** The ad state is static and outlives a test: each test starts and leaves it fresh. */
    @Before
    public void freshAdState() {
        resetAds();
        // A fresh ListModel leaves activityCount null, and the gate uses it as a modulus. With 1,
        // every navigation reaches the ad step.
        AdsUtility.adConfig.activityCount = 1;
    }

    @After
    public void leaveAdStateFresh() {
        resetAds();
    }

    static void resetAds() {
        AdsUtility.adConfig = new ListModel();
        AdsUtility.activityIndex = 0;
        AdsUtility.alternativeIndex = 0;
        AdsUtility.adMobInterstitialAd = null;
        AdsUtility.ggInterstitialAd = null;
        AdsUtility.adProvider = "";
        AdsUtility.lastAdTime = 0;
        AdsUtility.interstitialIndex = 0;
        AdsUtility.ggInterstitialIndex = 0;
        AdsUtility.bannerIndex = 0;
        AdsUtility.ggBannerIndex = 0;
        AdsUtility.appOpenIndex = 0;
        AdsUtility.nativeIndex = 0;
        AppOpenManager.isShowingAd = false;
        // The loading dialog is static, so a dialog left over from an earlier test would otherwise
        // leak into the next one.
        AdGateActivity.loadingDialog = null;
    }

    /** Both providers, taken in turn. */
    private static void bothProviders() {
        ListModel config = AdsUtility.adConfig;
        config.displayAdsOrder.addAll(Arrays.asList("Admob", "GG"));
        // With alternativeAds, the turn moves between the two providers. Two unit ids per provider
        // make each index's step from 0 to 1 visible.
        config.alternativeAds = true;
        config.adMob.interstitialAd.addAll(Arrays.asList("admob-inter-1", "admob-inter-2"));
        config.gg.interstitialAd.addAll(Arrays.asList("gg-inter-1", "gg-inter-2"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Navigates; the screen must open only once the ad has been shown and closed. */
    private static void opensAfterTheAd(GateScreen screen, String action, Duration showDelay) {
        screen.navigateWithAd(new Intent(action));
        // Nothing has started yet, which shows the Intent is held back until the ad ends.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The delay modes show the ad only after the loading dialog's time has passed, so the
        // clock must advance by showDelay before idling.
        shadowOf(Looper.getMainLooper()).idleFor(showDelay);
        idle();
        assertEquals(action, shadowOf(screen).getNextStartedActivity().getAction());
        // Closing the ad clears the flag, so later ads, app-open ones included, are not blocked.
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void navigateWithAdOpensTheScreenAfterThePreloadedInterstitialCloses() {
        bothProviders();
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();

        opensAfterTheAd(screen, "open.after.admob", Duration.ZERO);
        assertNull(AdsUtility.adMobInterstitialAd);
        // The preloaded AdMob ad was used up, and the AdMob unit index moved from 0 to 1.
        assertEquals(1, AdsUtility.interstitialIndex);

        opensAfterTheAd(screen, "open.after.gg", Duration.ZERO);
        assertFalse(AdsUtility.ggInterstitialAd.isAdLoaded());
        assertEquals(1, AdsUtility.ggInterstitialIndex);
        // With two providers, the alternation index goes 0, 1, 0.
        assertEquals(0, AdsUtility.alternativeIndex);
    }

    @Test
    public void loaderModeLoadsAnInterstitialPerNavigationAndOpensAfterItCloses() {
        bothProviders();
        AdsUtility.adConfig.displayLoader = true;
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();
        // In loader mode, nothing is preloaded at setup; each navigation loads its own ad behind
        // the dialog.
        assertNull(AdsUtility.adMobInterstitialAd);

        screen.navigateWithAd(new Intent("open.after.admob"));
        assertTrue(AdGateActivity.loadingDialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals("open.after.admob", shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(AdGateActivity.loadingDialog.isShowing());

        screen.navigateWithAd(new Intent("open.after.gg"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals("open.after.gg", shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void loaderModeStillOpensTheScreenWhenNoAdLoads() {
        ListModel config = AdsUtility.adConfig;
        config.displayLoader = true;
        config.displayAdsOrder.addAll(Arrays.asList("Admob", "GG"));
        config.alternativeAds = true;
        // Empty unit ids make every load fail, covering both providers' failure paths.
        config.adMob.interstitialAd.add("");
        config.gg.interstitialAd.add("");
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();

        for (String action : new String[]{"admob.failed", "gg.failed"}) {
            screen.navigateWithAd(new Intent(action));
            idle();
            assertEquals(action, shadowOf(screen).getNextStartedActivity().getAction());
            // A failed load must still hide the dialog and start the Intent, or the user would be
            // stuck.
            assertFalse(AdGateActivity.loadingDialog.isShowing());
        }
    }

    @Test
    public void delayModeShowsTheAdAfterTheLoadingDialogThenWaitsOutTheDelay() {
        bothProviders();
        AdsUtility.adConfig.allowAdDelay = true;
        AdsUtility.adConfig.adDelay = 30;
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();

        opensAfterTheAd(screen, "open.after.admob", Duration.ofMillis(1000));
        // The delay restarts when an ad closes: the GG turn opens at once, without an ad.
        screen.navigateWithAd(new Intent("open.within.delay"));
        assertEquals("open.within.delay", shadowOf(screen).getNextStartedActivity().getAction());
        // The GG turn fell within the delay, so its preloaded ad was kept, not shown.
        assertTrue(AdsUtility.ggInterstitialAd.isAdLoaded());

        // Clearing lastAdTime ends the delay. Setting the index to 1 forces the GG turn whatever
        // the skipped navigation did to it.
        AdsUtility.lastAdTime = 0;
        AdsUtility.alternativeIndex = 1;
        opensAfterTheAd(screen, "open.after.gg", Duration.ofMillis(1000));
    }

    @Test
    public void navigateWithAdOpensAtOnceWhenNoProviderIsOrdered() {
        AdsUtility.adConfig.adMob.interstitialAd.add("admob-inter-1");
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();
        // Modes 0, 1 and 2 are plain, loader and delay. With no provider in the order, each one
        // opens at once despite the AdMob unit id.
        for (int mode = 0; mode < 3; mode++) {
            AdsUtility.adConfig.displayLoader = mode == 1;
            AdsUtility.adConfig.allowAdDelay = mode == 2;
            AdsUtility.adConfig.adDelay = mode == 2 ? 30 : 0;
            screen.navigateWithAd(new Intent("open." + mode));
            assertEquals("open." + mode, shadowOf(screen).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void loadBannerAdPutsTheFirstProvidersBannerIntoAdview() {
        AdsUtility.adConfig.adMob.bannerAd.addAll(Arrays.asList("admob-banner-1", "admob-banner-2"));
        AdsUtility.adConfig.gg.bannerAd.addAll(Arrays.asList("gg-banner-1", "gg-banner-2"));
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();
        ViewGroup adview = screen.findViewById(R.id.adview);

        // adProvider alone decides whose banner loads; each provider advances only its own banner
        // index.
        AdsUtility.adProvider = "Admob";
        screen.loadBannerAd();
        idle();
        assertTrue(adview.getChildAt(0) instanceof AdView);
        assertEquals(1, adview.getChildCount());
        assertEquals(1, AdsUtility.bannerIndex);

        // the slot is emptied before the next banner
        AdsUtility.adProvider = "GG";
        screen.loadBannerAd();
        idle();
        assertTrue(adview.getChildAt(0) instanceof GGAdview);
        // A count of 1 shows the AdMob banner was removed before the GG one was added.
        assertEquals(1, adview.getChildCount());
        assertEquals(1, AdsUtility.ggBannerIndex);
    }

    /** Runs the gate's connectivity listener, as ConfigCallback does once the config is in. */
    private static void configArrives(GateScreen screen) {
        ((NetworkReceiver) screen.connectivityReceiver).listener.onConnectionChanged();
        idle();
    }

    @Test
    public void appOpenFlowEndsInOnAdsSkipped() {
        ListModel config = AdsUtility.adConfig;
        config.displayAdsOrder.add("Admob");
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();

        // No initial app-open ad: the gate goes on at once.
        configArrives(screen);
        // With initialAppOpen false, the flow skips the app-open ad and calls onAdsSkipped at
        // once.
        assertEquals(1, screen.skipped);

        // Initial app-open ad without a unit id: the close callback goes on.
        config.initialAppOpen = true;
        configArrives(screen);
        assertEquals(2, screen.skipped);

        // An app-open ad that is shown and closed (the manager then fetches the next unit), then
        // one that fails to load.
        config.adMob.appOpenId.addAll(Arrays.asList("admob-open-1", "admob-open-2", ""));
        configArrives(screen);
        assertEquals(3, screen.skipped);
        // The flag was cleared on dismissal. An index of 2 means two loads succeeded, each
        // advancing it by one modulo 3: the ad that was shown, and the one fetched after it
        // closed.
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals(2, AdsUtility.appOpenIndex);
        configArrives(screen);
        // This flow also ends in onAdsSkipped, so a failed load does not stall the gate.
        assertEquals(4, screen.skipped);
    }
}
