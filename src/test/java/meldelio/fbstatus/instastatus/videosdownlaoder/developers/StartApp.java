package meldelio.fbstatus.instastatus.videosdownlaoder.developers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import configserver.ConfigServer;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListApiService;

/**
 * Starts the app as a user does, from its launcher icon, with Robolectric as the host and the
 * config server's stand-in serving stubs/configserver/config.json. It does the host's part: sends
 * the connectivity broadcast, opens each activity that the app starts, grants the storage
 * permission when asked; then prints the main screen's visible texts and writes a PNG of it.
 * Not part of the test suite: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The activities that the host opened and has not destroyed. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Test
    public void start() throws Exception {
        MainActivity main = startFromLauncher(new File("stubs/configserver/config.json"), new ArrayList<>());
        System.out.println("Main screen shows:");
        printTexts(main.getWindow().getDecorView());
        File png = new File(System.getProperty("start.png", "target/main-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: " + png);
    }

    /**
     * The host's part from the launcher intent to MainActivity, with the config server's stand-in
     * serving json; each activity opened on the way is added to shown. Gives up after two minutes.
     */
    public static MainActivity startFromLauncher(File json, List<Activity> shown) throws Exception {
        return startFromLauncher(new ConfigServer(0, json), shown);
    }

    /** The same, with configServer as the config server's stand-in; it is stopped at the end. */
    public static MainActivity startFromLauncher(ConfigServer configServer, List<Activity> shown) throws Exception {
        System.setProperty(ListApiService.URL_PROPERTY, configServer.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // an earlier test's activities went with its host
            opened.removeIf(controller -> controller.get().getApplication() != app);
            Activity current = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), shown);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            long end = System.currentTimeMillis() + 120_000;
            while (!(current instanceof MainActivity)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("MainActivity did not show; the last screen was " + current);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    current = open(next, shown);
                } else {
                    Thread.sleep(10);
                }
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null) {
                // the host's permission screen: its started intent is handled here
                shadowOf(app).clearNextStartedActivities();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return (MainActivity) current;
        } finally {
            configServer.stop();
        }
    }

    private static Activity open(Intent intent, List<Activity> shown) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        shown.add(controller.get());
        return controller.get();
    }

    /** The host's part once activities finish: it destroys them, as Android does. */
    public static void destroyFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(opened)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                opened.remove(controller);
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
