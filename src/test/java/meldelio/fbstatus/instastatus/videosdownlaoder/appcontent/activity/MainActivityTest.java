/*
 * Exercises MainActivity end to end. It covers typed links reaching DownloadManager through each
 * site's fetcher, the validation toasts, the offline path, shared text routed to a site screen,
 * the paste button, and the clipboard watcher with its notification. setUp switches ads off,
 * grants storage permissions and starts the clock at 10 s, because the download button is
 * debounced; tests that click twice move the clock 2001 ms between clicks. Fetches read a page
 * served by MockWebServer, and the test polls the main looper until a download request appears.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdsUtility;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testing.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // no ad config: navigateWithAd opens screens at once
        AdsUtility.adConfig = new ListModel();
        // These fields are static, so values left by earlier tests would otherwise leak in.
        AdsUtility.adProvider = "";
        AdsUtility.activityIndex = 0;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // debounced buttons take a click only 2 s after the last one
        SystemClock.setCurrentTimeMillis(10_000);
    }

    private MainActivity start(Intent intent) {
        // setClass points the given intent, whatever its action and extras, at MainActivity before
        // the full lifecycle runs.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup().get();
    }

    private void copy(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", text));
        // Idling delivers the clipboard change to listeners on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types link on the main screen, taps download and gives the request that reaches DownloadManager. */
    private ShadowDownloadManager.ShadowRequest download(String link) throws Exception {
        MainActivity main = start(new Intent());
        main.urlInput.setText(link);
        main.findViewById(R.id.login_btn1).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request arrives after the click returns, so the loop alternates draining the main
        // looper and sleeping 10 ms, giving up after 1000 rounds (about 10 s). If nothing arrives,
        // getRequest(0) below fails.
        for (int i = 0; i < 1000 && downloads.getRequestCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A submitted link clears the input field.
        assertEquals("", main.urlInput.getText().toString());
        return shadowOf(downloads.getRequest(0));
    }

    @Test
    public void downloadButtonSendsTypedShareChatLinkToItsFetcher() throws Exception {
        MockWebServer site = SiteServer.http();
        String video = "http://sharechat.com:" + site.getPort() + "/media/clip.mp4";
        // The page's og:video:secure_url meta tag holds the media URL that must become the
        // download URI.
        site.enqueue(new MockResponse().setBody("<html><head><meta property=\"og:video:secure_url\" content=\""
                + video + "\"></head><body></body></html>"));
        ShadowDownloadManager.ShadowRequest request = download("http://sharechat.com:" + site.getPort() + "/video/abc");
        // The fetcher requested the typed link's own path from the page server.
        assertEquals("/video/abc", site.takeRequest().getPath());
        assertEquals(video, request.getUri().toString());
        String saved = request.getDestination().getPath();
        // The destination lies under Download/StorySaver/<site folder>, with a file name that
        // begins with the site prefix.
        assertTrue(saved, saved.contains("Download/") && saved.contains("/StorySaver/ShareChat/sharechat_"));
        site.shutdown();
    }

    @Test
    public void likeeLinkDownloadsThePageVideo() throws Exception {
        MockWebServer site = SiteServer.http();
        String video = "http://likee.video:" + site.getPort() + "/media/clip";
        site.enqueue(new MockResponse().setBody("<html><head><script>window.data = {\"video_url\":\""
                + video + "_4.mp4\"};</script></head><body></body></html>"));
        ShadowDownloadManager.ShadowRequest request = download("http://likee.video:" + site.getPort() + "/v/abc");
        // The page gives clip_4.mp4 and the download asks for clip.mp4: the "_4" before the
        // extension is dropped.
        assertEquals(video + ".mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("/StorySaver/Likee/likee_"));
        site.shutdown();
    }

    @Test
    public void secondTikTokLinkDownloadsToo() throws Exception {
        MockWebServer site = SiteServer.http();
        MainActivity main = start(new Intent());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Two links in a row on one screen. Each round enqueues a JSON reply with its own
        // mainvideo, waits out the debounce and polls until the n-th request exists, so request
        // n-1 must carry round n's video.
        for (int n = 1; n <= 2; n++) {
            site.enqueue(new MockResponse().setBody("{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"http://www.tiktok.com/v" + n + ".mp4\"}}"));
            ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
            main.urlInput.setText("http://www.tiktok.com:" + site.getPort() + "/@a/video/" + n);
            main.findViewById(R.id.login_btn1).performClick();
            for (int i = 0; i < 1000 && downloads.getRequestCount() < n; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("http://www.tiktok.com/v" + n + ".mp4", shadowOf(downloads.getRequest(n - 1)).getUri().toString());
        }
        site.shutdown();
    }

    @Test
    public void emptyFieldAndNonUrlGetTheirToasts() {
        MainActivity main = start(new Intent());
        main.urlInput.setText("");
        main.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        // Past the 2000 ms debounce, so the second click is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        main.urlInput.setText("just some words");
        main.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineFetchClosesItsProgressDialog() {
        MainActivity main = start(new Intent());
        // A null active network counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.urlInput.setText("https://www.tiktok.com/@a/video/1");
        main.findViewById(R.id.login_btn1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the fetch must be closed again on this path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharedLinkOpensItsSiteScreen() {
        // The URL sits among other words, and only the URL itself is passed on in CopyIntent.
        start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this https://sharechat.com/video/abc"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://sharechat.com/video/abc", opened.getStringExtra("CopyIntent"));

        // a styled text, as some apps share it
        start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, new SpannableString("Look at this https://www.roposo.com/story/1")));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RoposoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.roposo.com/story/1", opened.getStringExtra("CopyIntent"));
    }

    @Test
    public void pasteButtonFillsCopiedLink() {
        MainActivity main = start(new Intent());
        assertEquals("", main.urlInput.getText().toString());
        copy("https://www.instagram.com/p/abc/");
        main.findViewById(R.id.tv_paste).performClick();
        assertEquals("https://www.instagram.com/p/abc/", main.urlInput.getText().toString());
    }

    @Test
    public void copiedLinkRaisesNotificationThatReopensMainWithTheLinkItShows() throws Exception {
        start(new Intent());
        copy("https://vm.tiktok.com/ZMabc123/");
        copy("https://www.instagram.com/p/abc/");
        // Both copies post under id 1, so the notification shows only the latest link.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("https://www.instagram.com/p/abc/", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the full-screen intent reopens MainActivity with the link in the Notification
        // extra; starting it with that extra routes straight to the site screen.
        notification.fullScreenIntent.send();
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/abc/", reopen.getStringExtra("Notification"));
        start(reopen);
        assertEquals(InstagramActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedMainNoLongerWatchesTheClipboard() {
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().destroy();
        copy("https://www.instagram.com/p/abc/");
        // After destroy no notification is posted, so the clipboard listener is gone.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }
}
