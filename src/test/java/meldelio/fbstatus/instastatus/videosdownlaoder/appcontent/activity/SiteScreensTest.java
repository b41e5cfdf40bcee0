/*
 * Drives the link-downloading screens through their real buttons, with pages and JSON answers
 * served by a local MockWebServer from SiteServer, and checks what they hand to DownloadManager or
 * write to disk. Each test opens a screen with open, which passes the link as an extra the way the
 * home screen does. It then enqueues or dispatches the answers the screen will fetch and calls
 * assertDownloads, which clicks and polls through waitFor until the shadow DownloadManager records
 * a new request. Where one server serves several screens, enqueued answers are used in fetch
 * order, and takeRequest afterwards shows which path each screen asked for.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdsUtility;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import testing.SiteServer;

/** The site screens, driven through their own buttons against pages and answers served here. */
@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {
    private Application app;

    /**
     * The AdsUtility fields are static and shared by every screen, so they are set to an empty
     * ListModel, an empty provider and index 0 before each test builds a screen.
     */
    @Before
    public void setUp() {
        // no ad config: navigateWithAd opens screens at once
        AdsUtility.adConfig = new ListModel();
        AdsUtility.adProvider = "";
        AdsUtility.activityIndex = 0;
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the screen as the home screen does, with the link in "CopyIntent", which fills the field. */
    private <T extends Activity> T open(Class<T> screen, String link) {
        // setup() runs create, start and resume, so the screen has read the extra and filled
        // et_text before the check below; a screen that ignored the extra fails here rather than
        // later at download.
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("CopyIntent", link)).setup().get();
        assertEquals(link, ((EditText) activity.findViewById(R.id.et_text)).getText().toString());
        return activity;
    }

    /**
     * Polls up to 1000 times, idling the main looper between 10 ms sleeps (about 10 s in all),
     * because results from background work are posted to the main looper, which Robolectric runs
     * only when idled. The check after the loop turns a timeout into a failed assertion instead of
     * a silent pass.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps download and checks the DownloadManager request: the media URL, into Download/<file>. */
    private void assertDownloads(Activity screen, String media, String fileRegex) throws InterruptedException {
        // The count is taken before the click so that downloads made earlier in the same test do
        // not satisfy the wait; the newest request, at count - 1, is the one checked.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int before = downloads.getRequestCount();
        screen.findViewById(R.id.login_btn1).performClick();
        waitFor(() -> downloads.getRequestCount() > before);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertEquals(media, request.getUri().toString());
        String path = request.getDestination().getPath();
        // The pattern allows one or more slashes after Download, so Download//StorySaver also
        // passes; fileRegex is appended as it is, so callers escape their own dots.
        assertTrue(path, path.matches(".*/Download/+StorySaver/" + fileRegex));
        // An emptied field shows the screen cleared its input once the download was handed off.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_text)).getText().toString());
    }

    /** SiteServer.https(), waiting while another run holds port 443. */
    private static MockWebServer https() throws Exception {
        // SiteServer.https binds a fixed port, so a second run on the same machine throws
        // BindException; this retries every 100 ms, 301 tries in all (about 30 s), and then
        // rethrows.
        for (int i = 0; ; i++) {
            try {
                return SiteServer.https();
            } catch (java.net.BindException busy) {
                if (i == 300) throw busy;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Puts the given markup in the head of an otherwise empty page typed text/html; the tests
     * place their meta tags and scripts there.
     */
    private static MockResponse page(String head) {
        return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><head>" + head + "</head><body></body></html>");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * The content value is inserted without escaping, so it must not contain a double quote.
     */
    private static String meta(String property, String content) {
        return "<meta property=\"" + property + "\" content=\"" + content + "\">";
    }

    /**
     * Wraps the JSON in a script tag with id __NEXT_DATA__, the shape the Josh and Mitron pages
     * are given here.
     */
    private static String nextData(String json) {
        return "<script id=\"__NEXT_DATA__\" type=\"application/json\">" + json + "</script>";
    }

    @Test
    public void pageScreensSaveTheVideoTheirPageNames() throws Exception {
        MockWebServer site = SiteServer.http();
        String base = ":" + site.getPort();
        String video = "http://cdn.sharechat.com" + base + "/v/clip.mp4";

        site.enqueue(page(meta("og:video:secure_url", video)));
        assertDownloads(open(ChingariActivity.class, "http://chingari.io" + base + "/share/post?id=1"), video, "Chingari/chingari_\\d+\\.mp4");
        assertEquals("/share/post?id=1", site.takeRequest().getPath());

        site.enqueue(page(meta("og:video:secure_url", video)));
        assertDownloads(open(ShareChatActivity.class, "http://sharechat.com" + base + "/video/abc"), video, "ShareChat/sharechat_\\d+\\.mp4");
        assertEquals("/video/abc", site.takeRequest().getPath());

        // Both tags carry the same URL, so the check passes whichever of the two RoposoActivity
        // reads.
        site.enqueue(page(meta("og:video", video) + meta("og:video:url", video)));
        assertDownloads(open(RoposoActivity.class, "http://www.roposo.com" + base + "/story/1"), video, "Roposo/roposo_\\d+\\.mp4");
        assertEquals("/story/1", site.takeRequest().getPath());

        // The video sits at props.pageProps.detail.data.mp4_url in the page's JSON.
        site.enqueue(page(nextData("{\"props\":{\"pageProps\":{\"detail\":{\"data\":{\"mp4_url\":\"" + video + "\"}}}}}")));
        assertDownloads(open(JoshActivity.class, "http://share.myjosh.in" + base + "/webview/1"), video, "Josh/josh_\\d+\\.mp4");
        assertEquals("/webview/1", site.takeRequest().getPath());
        site.shutdown();
    }

    /**
     * The link carries id=42 in its query while the recorded path is /video/42, so the screen
     * builds its own page URL from the id instead of fetching the link. It uses https on the
     * default port, hence the https() helper.
     */
    @Test
    public void mitronScreenLoadsTheVideoPageOfTheLinksId() throws Exception {
        MockWebServer site = https();
        String video = "https://web.mitron.tv/media/42.mp4";
        site.enqueue(page(nextData("{\"props\":{\"pageProps\":{\"video\":{\"videoUrl\":\"" + video + "\"}}}}")));
        try {
            assertDownloads(open(MitronActivity.class, "https://mitron.tv/share?id=42"), video, "Mitron/mitron_\\d+\\.mp4");
            assertEquals("/video/42", site.takeRequest().getPath());
        } finally {
            site.shutdown();
        }
    }

    /**
     * One answer, with responsecode 200 and data.mainvideo, serves three screens; only the folder
     * and file prefix differ, for example Mxtakatak/MX_ for MXTakaTakActivity.
     */
    @Test
    public void videoApiScreensSaveTheMainVideo() throws Exception {
        MockWebServer site = SiteServer.http();
        String base = ":" + site.getPort();
        String video = "http://cdn.tiktok.com" + base + "/main.mp4";
        String answer = "{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"" + video + "\"}}";

        site.enqueue(json(answer));
        assertDownloads(open(TikTokActivity.class, "http://www.tiktok.com" + base + "/@me/video/1"), video, "TikTok/tiktok_\\d+\\.mp4");
        assertEquals("/@me/video/1", site.takeRequest().getPath());

        site.enqueue(json(answer));
        assertDownloads(open(MojActivity.class, "http://mojapp.in" + base + "/@me/video/2"), video, "Moj/moj_\\d+\\.mp4");
        assertEquals("/@me/video/2", site.takeRequest().getPath());

        site.enqueue(json(answer));
        assertDownloads(open(MXTakaTakActivity.class, "http://www.mxtakatak.com" + base + "/video/3"), video, "Mxtakatak/MX_\\d+\\.mp4");
        assertEquals("/video/3", site.takeRequest().getPath());
        site.shutdown();
    }

    @Test
    public void twitterScreenSendsTheTweetIdAndSavesTheLastVideo() throws Exception {
        MockWebServer site = https();
        // Two videos are listed and the expected download is the second, so the screen takes the
        // last entry.
        site.enqueue(json("{\"videos\":[{\"url\":\"https://twitter.com/v/small.mp4\",\"type\":\"video\"},"
                + "{\"url\":\"https://twitter.com/v/large.mp4?tag=1\",\"type\":\"video\"}]}"));
        try {
            // The saved name is large.mp4, the URL's last path segment with its query dropped.
            assertDownloads(open(TwitterActivity.class, "https://twitter.com/someone/status/1234567?s=20"),
                    "https://twitter.com/v/large.mp4?tag=1", "Twitter/large\\.mp4");
            RecordedRequest request = site.takeRequest();
            assertEquals("/twittervideodownloadv2/index.php", request.getPath());
            // The form sends only the number after /status/, without the link's ?s=20.
            assertEquals("id=1234567", request.getBody().readUtf8());
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void snackVideoScreenGoesFromPageToShortLinkToSignedApi() throws Exception {
        MockWebServer site = https();
        String video = "https://g-api.snackvideo.com/v/main.mp4";
        site.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/rest/bulldog/share/get?")) {
                    return json("{\"photo\":{\"main_mv_urls\":[{\"url\":\"" + video + "\"}]}}");
                }
                // the second video's page ends its object with no ";"
                return page("<script>window.__INITIAL_STATE__ = {\"sharePhoto\":{\"mp4Url\":\"x\"},"
                        + "\"shortUrl\":\"https://sck.io/p/AbCd\"}" + (request.getPath().endsWith("/2") ? "" : ";") + "</script>");
            }
        });
        try {
            assertDownloads(open(SnackVideoActivity.class, "https://www.snackvideo.com/@me/video/1"), video, "SnackVideo/snackvideo_\\d+\\.mp4");
            // The first request is the link's page and the second the API call, whose shortKey
            // AbCd is the last segment of the page's shortUrl.
            assertEquals("/@me/video/1", site.takeRequest().getPath());
            RecordedRequest api = site.takeRequest();
            assertTrue(api.getPath(), api.getPath().contains("country_code=in"));
            String form = api.getBody().readUtf8();
            // Only the shape of the signed form is fixed: its first fields and its last one; the
            // sig value itself is not compared.
            assertTrue(form, form.startsWith("shortKey=AbCd&os=android&sig=") && form.endsWith("&client_key=CLIENT_KEY_PLACEHOLDER"));

            // The second link goes in through MainActivity's urlInput instead, and still ends in
            // the same SnackVideo download, from a page whose object lacks the closing ";".
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.urlInput.setText("https://www.snackvideo.com/@me/video/2");
            // its download button drops clicks within 2 s of the clock's start
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            assertDownloads(main, video, "SnackVideo/snackvideo_\\d+\\.mp4");
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void emptyFieldAndOtherSitesLinkGetToasts() {
        RoposoActivity roposo = open(RoposoActivity.class, "");
        roposo.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        // a TikTok link is not pasted into the Roposo screen, and is refused when typed
        roposo = open(RoposoActivity.class, "");
        ((EditText) roposo.findViewById(R.id.et_text)).setText("https://www.tiktok.com/@me/video/1");
        // Clears the first toast so the next assertion cannot pass on it.
        ShadowToast.reset();
        roposo.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chingariClosesItsProgressDialogOnALinkItRefuses() {
        ChingariActivity chingari = open(ChingariActivity.class, "");
        EditText field = chingari.findViewById(R.id.et_text);
        // no scheme: Patterns.WEB_URL takes it, new URL does not
        field.setText("chingari.io/share/post?id=1");
        // Each refused link must leave the latest dialog closed and show a toast: a link with no
        // scheme gives enter_valid_url, another site's link gives enter_url.
        chingari.findViewById(R.id.login_btn1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

        field.setText("https://www.tiktok.com/@me/video/1");
        chingari.findViewById(R.id.login_btn1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeeScreenWritesTheVideoIntoItsFolderAndCancelStopsIt() throws Exception {
        MockWebServer site = SiteServer.http();
        String base = "http://likee.video:" + site.getPort();
        // 64 KiB of zeros; the saved file's length is compared with it.
        byte[] bytes = new byte[64 * 1024];
        site.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/v/clip.mp4")) {
                    return new MockResponse().setBody(new Buffer().write(bytes));
                } else if (request.getPath().equals("/v/slow.mp4")) {
                    // Throttled to 1024 bytes every 50 ms, so the 64 KiB take about 3.2 s, long
                    // enough to press cancel mid-download.
                    return new MockResponse().setBody(new Buffer().write(bytes)).throttleBody(1024, 50, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                String name = request.getPath().endsWith("slow") ? "slow" : "clip";
                // Pages offer clip_4.mp4 or slow_4.mp4, but only clip.mp4 and slow.mp4 return the
                // bytes; any other path gets this page. So a saved file of the right length shows
                // the screen fetched the name without _4.
                return page("<script>window.data = {\"video_url\":\"" + base + "/v/" + name + "_4.mp4\"};</script>");
            }
        });
        // The folder is created and emptied first, so the file counts afterwards belong to this
        // test alone.
        File folder = Utils.RootDirectoryLikeeShow;
        Utils.createFileFolder();
        for (File left : folder.listFiles()) {
            left.delete();
        }

        LikeeActivity likee = open(LikeeActivity.class, base + "/@me/video/1");
        likee.findViewById(R.id.login_btn1).performClick();
        // Waiting for downloadTask to finish, not just for a file to appear, makes sure the write
        // and the dialog close are done.
        waitFor(() -> likee.downloadTask != null && likee.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("likee_\\d+\\.mp4"));
        assertEquals(bytes.length, saved[0].length());
        assertFalse(likee.progressDialog.isShowing());
        saved[0].delete();

        LikeeActivity slow = open(LikeeActivity.class, base + "/@me/video/slow");
        slow.findViewById(R.id.login_btn1).performClick();
        // Cancel is pressed only after some progress shows, so the task is part way through
        // writing.
        waitFor(() -> slow.downloadTask != null && slow.progressDialog.getProgress() > 0);
        slow.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> slow.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(slow.downloadTask.isCancelled());
        assertFalse(slow.progressDialog.isShowing());
        // An empty folder after the cancel shows the partial file was removed.
        assertEquals(0, folder.listFiles().length);
        site.shutdown();
    }

    @Test
    public void likeeHowToButtonOpensLikeesPage() {
        LikeeActivity likee = open(LikeeActivity.class, "");
        likee.findViewById(R.id.imInfo).performClick();
        // The info button starts HowtoUseActivity1 directly; getNextStartedActivity picks up that
        // intent.
        Intent howTo = shadowOf(app).getNextStartedActivity();
        assertEquals(HowtoUseActivity1.class.getName(), howTo.getComponent().getClassName());
        // POS 4 is what brings up the Likee title and text, as the page built from this intent
        // confirms.
        assertEquals(4, howTo.getIntExtra("POS", 0));

        HowtoUseActivity1 page = Robolectric.buildActivity(HowtoUseActivity1.class, howTo).setup().get();
        assertEquals(app.getString(R.string.howto_likee_title), ((TextView) page.findViewById(R.id.howto_title)).getText().toString());
        assertEquals(app.getString(R.string.howto_likee_text), ((TextView) page.findViewById(R.id.howto_text)).getText().toString());
    }
}
