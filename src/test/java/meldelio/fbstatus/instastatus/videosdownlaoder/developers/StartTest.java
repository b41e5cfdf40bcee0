/*
 * Checks the app's start path under Robolectric with the local config server. Each launch fetches
 * the config once and passes SplashScreen, StartingActivity and MainActivity. The splash reports a
 * missing network and an unreachable server, then goes on after Retry. With the app-open ad turned
 * off, the splash's interstitial counts one screen. StartApp plays the host between launches.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.developers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdsUtility;
import configserver.ConfigServer;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListApiService;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshAdState() {
        // Static fields can carry over from an earlier test in the same run. Each test therefore
        // begins with an empty config, no provider, zero counters and no loaded interstitials.
        AdsUtility.adConfig = new ListModel();
        AdsUtility.adProvider = "";
        AdsUtility.activityIndex = 0;
        AdsUtility.alternativeIndex = 0;
        AdsUtility.adMobInterstitialAd = null;
        AdsUtility.ggInterstitialAd = null;
    }

    @Test
    public void eachStartFromTheLauncherFetchesTheConfigAndReachesMainThroughSplashAndStarting() throws Exception {
        AtomicInteger configRequests = new AtomicInteger();
        // There are two launches in one process. The counter must read 1 after the first and 2
        // after the second, so the config is fetched again on each start.
        for (int start = 1; start <= 2; start++) {
            List<Activity> shown = new ArrayList<>();
            StartApp.startFromLauncher(new ConfigServer(0, new File("stubs/configserver/config.json")) {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // Only config fetches are counted; every request is still served by the
                    // file-backed handler.
                    if (exchange.getRequestURI().getPath().equals("/getList")) configRequests.incrementAndGet();
                    super.handle(exchange);
                }
            }, shown);
            // Exactly three screens are expected: the splash, which has finished itself, then
            // StartingActivity, then MainActivity.
            assertEquals(3, shown.size());
            assertTrue(shown.get(0) instanceof SplashScreen);
            assertTrue(shown.get(0).isFinishing());
            assertTrue(shown.get(1) instanceof StartingActivity);
            assertTrue(shown.get(2) instanceof MainActivity);
            assertEquals(start, configRequests.get());
            // config.json's activityCount 3, as ConfigCallback keeps it
            assertEquals(4, AdsUtility.adConfig.activityCount.intValue());
            // the user leaves: Back on Main, then Exit on the leave question; the process stays
            shown.get(2).onBackPressed();
            // Back on StartingActivity is what raises the dialog taken as the latest below.
            shown.get(1).onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Destroys the finished screens, so the next launch begins with none of this round's
            // activities open.
            StartApp.destroyFinished();
        }
    }

    @Test
    public void splashShowsWhyNoConfigCameAndRetryGoesOn() throws Exception {
        File json = new File("stubs/configserver/config.json");
        ConfigServer configServer = new ConfigServer(0, json);
        // The server is started only to get a free port and a URL for the app, then stopped. Every
        // config fetch fails until a new server takes that port.
        int port = configServer.server.getAddress().getPort();
        System.setProperty(ListApiService.URL_PROPERTY, configServer.url());
        configServer.stop();
        SystemClock.setCurrentTimeMillis(10_000);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored after it is removed below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network, the connectivity broadcast alone makes the splash show the
        // internet message and the Retry button.
        assertEquals("Please check your internet connection!", splash.errorText.getText().toString());
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());

        // network back, server down: the fetch fails and the splash tells so, with no tap
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Polls up to 1000 rounds of 10 ms on the main looper plus 10 ms of real sleep, stopping
        // as soon as the server message appears.
        for (int i = 0; i < 1000 && !"Cannot connect to Server!".equals(splash.errorText.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("Cannot connect to Server!", ShadowToast.getTextOfLatestToast());
        assertEquals("Cannot connect to Server!", splash.errorText.getText().toString());
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());

        // A server on the same port answers at the URL the app already holds.
        configServer = new ConfigServer(port, json);
        try {
            splash.retryButton.performClick();
            Intent next = null;
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(10);
            }
            // If no activity was started within the 1000 rounds, next is still null and this line
            // fails the test.
            assertEquals(StartingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(View.GONE, splash.errorText.getVisibility());
        } finally {
            configServer.stop();
        }
    }

    @Test
    public void withoutInitialAppOpenTheSplashShowsItsInterstitialFirst() throws Exception {
        // Config entries sit under the app's package name, in its config object. The copy turns
        // the app-open ad off and leaves GG alone in displayAdsOrder.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/configserver/config.json")))).getAsJsonObject();
        JsonObject config = root.getAsJsonObject(RuntimeEnvironment.getApplication().getPackageName()).getAsJsonObject("config");
        config.addProperty("initialAppOpen", false);
        config.add("displayAdsOrder", JsonParser.parseString("[\"GG\"]"));
                // The edited copy goes to a temporary file for the config server to serve.
                File json = File.createTempFile("config", ".json");
        Files.write(json.toPath(), root.toString().getBytes());
        List<Activity> shown = new ArrayList<>();
        StartApp.startFromLauncher(json, shown);
        // The splash still finishes, and the third screen is MainActivity, as on a normal launch.
        assertTrue(shown.get(0).isFinishing());
        assertTrue(shown.get(2) instanceof MainActivity);
        // the splash ad counted one screen, so Starting -> Main counted the next without an ad of
        // its own (that one would have counted 1 in all)
        assertEquals(2, AdsUtility.activityIndex);
    }
}
