/*
 * Checks the path from the connectivity broadcast, through NetworkReceiver and ConfigCallback,
 * into AdsUtility's static config, provider and local-ad LiveData. A ConfigServer serves a JSON
 * file, and ListApiService is pointed at it through its system property. Tests then poll the main
 * looper until the Retrofit callbacks, which ListApiService posts there, have run. Later tests
 * build on the fetched config to check the app-open ad on a return to the foreground, and a local
 * ad's display, click and fallback to a native ad. tearDown resets every static value the tests
 * touch.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ChingariActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.AppOpenManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListApiService;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.LocalAdModel;
import retrofit2.Response;

/**
 * The ad config and the local ads from the config server's stand-in (stubs/configserver), fetched
 * by NetworkReceiver on the connectivity broadcast and applied by ConfigCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private static final File CONFIG = new File("stubs/configserver/config.json");
    /**
     * Set only by serve, so tearDown must check for null in tests that never start a server.
     */
    private ConfigServer server;

    /** Serves the JSON file and points the app at it, as the "ads.config.url" setting does. */
    private void serve(File json) throws Exception {
        server = new ConfigServer(0, json);
        // ListApiService reads this property in its constructor in place of the caller's base URL,
        // so it must be set before the broadcast makes a receiver build the service.
        System.setProperty(ListApiService.URL_PROPERTY, server.url());
    }

    /** An ad gate screen that counts the ends of its ad gate and the config failures. */
    public static class GateScreen extends AdGateActivity {
        /**
         * These count calls to the gate's hooks, so tests can wait on a config failure or on the
         * end of the ad gate.
         */
        public int unavailable;
        public int skipped;

        @Override
        public void onAdsSkipped() {
            skipped++;
        }

        @Override
        public void onAdsUnavailable() {
            unavailable++;
        }
    }

    @After
    public void tearDown() {
        // AdsUtility and AppOpenManager hold their state in static fields, which outlive a test in
        // the same process. Every value a test can change is put back here, including the
        // LiveData, which connect waits on.
        if (server != null) server.stop();
        System.clearProperty(ListApiService.URL_PROPERTY);
        AdsUtility.adConfig = new ListModel();
        AdsUtility.adProvider = "";
        AdsUtility.firstLoad = true;
        AdsUtility.adMobInterstitialAd = null;
        AdsUtility.ggInterstitialAd = null;
        AdsUtility.activityIndex = AdsUtility.alternativeIndex = AdsUtility.interstitialIndex = AdsUtility.appOpenIndex = 0;
        AppOpenManager.isShowingAd = false;
        ((MutableLiveData<List<LocalAdModel>>) AdsUtility.adListLive).setValue(null);
        // Glide's singleton outlives a test too; tearing it down keeps one test's image load from
        // affecting the next.
        Glide.tearDown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This polls up to 500 rounds of 20 ms of looper time plus 20 ms of real sleep, so about
        // ten seconds. The sleep lets the network thread progress, and the idling runs the
        // callbacks it posted to the main looper.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A started screen gets the connectivity broadcast, as Android sends it when the network is up. */
    private static ActivityController<GateScreen> connect() throws InterruptedException {
        ActivityController<GateScreen> screen = Robolectric.buildActivity(GateScreen.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The config and the local ads arrive through two separate calls that may finish in either
        // order, so the wait is on both.
        waitFor(() -> AdsUtility.adListLive.getValue() != null && !AdsUtility.adConfig.displayAdsOrder.isEmpty());
        return screen;
    }

    @Test
    public void configFromTheStandInServerReachesAdConfigThroughNetworkReceiver() throws Exception {
        serve(CONFIG);
        connect();
        ListModel config = AdsUtility.adConfig;
        assertEquals(Arrays.asList("Admob", "GG"), config.displayAdsOrder);
        // the server's activityCount 3 is a modulus of 4 navigations
        assertEquals(4, config.activityCount.intValue());
        // The provider is the first of Admob and GG in the order, here Admob.
        assertEquals("Admob", AdsUtility.adProvider);
        assertEquals("ca-app-pub-3940256099942544/1033173712", config.adMob.interstitialAd.get(0));
        assertEquals("gg-native-1", config.gg.nativeAd.get(0));
        assertEquals(30, config.nativeHeightPercentage);
        // The expected image URL is built from server.url(), so it holds whatever port the server
        // ended up on.
        assertEquals(server.url() + "files/local_ad.png", AdsUtility.adListLive.getValue().get(0).image);
    }

    @Test
    public void configCallbackDropsOtherProvidersPicksTheFirstOfAdmobAndGgAndKeepsTheCountPositive() {
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();
        // ConfigCallback is called directly with a null call, and no server is used, so no network
        // is involved.
        NetworkReceiver receiver = (NetworkReceiver) screen.connectivityReceiver;
        String[] json = {"{\"displayAdsOrder\":[\"Facebook\",\"GG\",\"Applovin\",\"Admob\"]}",
                "{\"displayAdsOrder\":[\"Admob\"],\"activityCount\":0}",
                // neither Admob nor GG: no provider
                "{\"displayAdsOrder\":[\"Unity\"]}"};
        String[] provider = {"GG", "Admob", ""};
        List<List<String>> order = Arrays.asList(Arrays.asList("GG", "Admob"), Arrays.asList("Admob"), Arrays.asList("Unity"));
        for (int i = 0; i < json.length; i++) {
            ListModel model = new Gson().fromJson(json[i], ListModel.class);
            new ConfigCallback(receiver, screen).onResponse(null, Response.success(model));
            // Worked case: Facebook, GG, Applovin, Admob becomes GG, Admob, and the provider is
            // GG. An order holding neither Admob nor GG stays as sent, with an empty provider.
            assertEquals(order.get(i), AdsUtility.adConfig.displayAdsOrder);
            assertEquals(provider[i], AdsUtility.adProvider);
            // a missing or non-positive count becomes 1, since it is a modulus
            assertEquals(1, AdsUtility.adConfig.activityCount.intValue());
        }
    }

    @Test
    public void anAppUnknownToTheServerKeepsTheDefaultsAndTellsTheScreen() throws Exception {
        File empty = File.createTempFile("config", ".json");
        empty.deleteOnExit();
        Files.write(empty.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        // The server answers with an empty object, so the model keeps its defaults: an empty
        // order, which connect's condition would wait on forever.
        serve(empty);
        GateScreen screen = Robolectric.buildActivity(GateScreen.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The failure is visible only through onAdsUnavailable, so the wait is on that counter.
        waitFor(() -> screen.unavailable > 0);
        assertTrue(AdsUtility.adConfig.displayAdsOrder.isEmpty());
        assertNull(AdsUtility.adListLive.getValue());
    }

    @Test
    public void theHeldAppOpenAdShowsWhenTheAppComesBackToTheForeground() throws Exception {
        serve(CONFIG);
        ActivityController<GateScreen> screen = connect();
        // the start's app-open ad has closed and the next one is held
        waitFor(() -> screen.get().skipped > 0 && AppOpenManager.instance.appOpenAd != null);
        AppOpenAd held = AppOpenManager.instance.appOpenAd;
        // a second screen starts while the app is in the foreground: nothing shows
        ActivityController<GateScreen> second = Robolectric.buildActivity(GateScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(held, AppOpenManager.instance.appOpenAd);
        second.pause().stop();
        // Both screens have to stop to bring the started count to 0. Starting screen again then
        // takes it back to 1, which counts as coming back to the foreground.
        screen.pause().stop();
        screen.start();
        // shown, dismissed (AppOpenDismissCallback) and replaced by a fresh one
        waitFor(() -> AppOpenManager.instance.appOpenAd != null && AppOpenManager.instance.appOpenAd != held);
        // onActivityStarted set currentActivity to the restarted screen, which is where the ad was
        // shown.
        assertSame(screen.get(), AppOpenManager.instance.currentActivity);
    }

    @Test
    public void localAdFromTheConfigShowsOnAScreenAndATapOpensClickDirection() throws Exception {
        serve(CONFIG);
        connect();
        // This screen is built only after connect, so the local-ad list is already set when its
        // native slot is filled.
        ChingariActivity screen = Robolectric.buildActivity(ChingariActivity.class).setup().get();
        ViewGroup container = screen.findViewById(R.id.native_ad_container);
        View localAd = container.findViewById(R.id.local_ad);
        assertNotNull(localAd);
        // GlideImageListener hides the progress view once the image from the server arrives
        waitFor(() -> localAd.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(((ImageView) localAd.findViewById(R.id.thumbnail)).getDrawable());
        localAd.performClick();
        // The click opens the config's clickDirection as an ACTION_VIEW intent.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=meldelio.fbstatus.instastatus.videosdownlaoder",
                opened.getDataString());
    }

    @Test
    public void aLocalAdWhoseImageFailsGivesWayToTheNativeAd() throws Exception {
        File dir = Files.createTempDirectory("config").toFile();
        File json = new File(dir, "config.json");
        dir.deleteOnExit();
        json.deleteOnExit();
        // The config is copied with the image file name changed to one the server does not hold,
        // so the image load fails.
        Files.write(json.toPath(), new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8)
                .replace("local_ad.png", "missing.png").getBytes(StandardCharsets.UTF_8));
        serve(json);
        connect();
        ChingariActivity screen = Robolectric.buildActivity(ChingariActivity.class).setup().get();
        ViewGroup container = screen.findViewById(R.id.native_ad_container);
        // The local ad goes in first. It is removed only once its image fails, leaving the native
        // ad view as the container's one child.
        assertNotNull(container.findViewById(R.id.local_ad));
        waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof NativeAdView);
        assertNull(container.findViewById(R.id.local_ad));
    }
}
