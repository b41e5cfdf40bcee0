/*
 * Tests the Facebook and Instagram screens, LoginActivity's cookie capture and the story lists by
 * clicking their views under Robolectric, while a MockWebServer dispatcher answers by path and
 * body. serve records each matched request in the shared requests list, which request searches by
 * path prefix. row waits for a RecyclerView to reach a position, lays it out and returns its view,
 * and downloaded waits for the index-th DownloadManager request and checks its destination.
 * Sessions come either from SharePrefs entries written up front or from cookies put into
 * CookieManager before LoginActivity's WebViewClient.onPageFinished is called.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdsUtility;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.SharePrefs;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testing.SiteServer;

/** The Facebook and Instagram screens and the Instagram login, through their own buttons. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {
    private Application app;
    /**
     * downloaded indexes into this from 0, so a test's first download is index 0.
     */
    private ShadowDownloadManager downloads;
    /**
     * Filled from MockWebServer's dispatcher threads and read on the test thread, so every access
     * is synchronized on the list itself.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void setUp() {
        AdsUtility.adConfig = new ListModel();
        app = RuntimeEnvironment.getApplication();
        // Taken once per test, so downloaded and each test see the same shadow.
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // the buttons drop clicks within 2 s of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    /**
     * Idles the main looper every 10 ms, up to 1000 times, so results posted from background work
     * are delivered; the check at the end makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Serves each path prefix its answer, records the requests; anything else is a 404. */
    private MockWebServer serve(MockWebServer server, String... pathAndBody) {
        // pathAndBody alternates keys and answers. A key is a path prefix, optionally followed by
        // a space and text the request body must contain; for example "/api/graphql/ 1001" matches
        // a request to /api/graphql/ whose body mentions 1001. Keys are tried in order and the
        // first match wins, so a narrower key must come before a wider one with the same prefix.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading a clone leaves the recorded body unread, so a test can still read it
                // later, as the Facebook stories test does.
                String body = request.getBody().clone().readUtf8();
                for (int i = 0; i < pathAndBody.length; i += 2) {
                    String[] key = pathAndBody[i].split(" ", 2);
                    if (path.startsWith(key[0]) && (key.length == 1 || body.contains(key[1]))) {
                        synchronized (requests) {
                            requests.add(request);
                        }
                        // Matched answers are typed text/html even when the body is JSON;
                        // unmatched requests get a 404 and are not recorded.
                        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(pathAndBody[i + 1]);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        return server;
    }

    /**
     * Returns the first recorded request, in arrival order, whose path starts with the prefix; if
     * none matches, the test fails.
     */
    private RecordedRequest request(String pathPrefix) {
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith(pathPrefix)) return r;
            }
        }
        throw new AssertionError("no request to " + pathPrefix);
    }

    /** Waits for the list to show a row and gives it. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition only finds holders that are laid out, so once the
        // adapter has enough items the list is measured and laid out at a fixed 1080x1920.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The index-th DownloadManager request: its folder and file checked, its URL given. */
    private String downloaded(int index, String folderAndFileRegex) throws InterruptedException {
        // Waits until more than index requests exist, checks the one at index and returns its URL
        // for the caller to compare.
        waitFor(() -> downloads.getRequestCount() > index);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(index));
        String path = request.getDestination().getPath();
        assertTrue(path, path.matches(".*/Download/+StorySaver/" + folderAndFileRegex));
        return request.getUri().toString();
    }

    @Test
    public void facebookLinkSavesItsPagesOgVideo() throws Exception {
        // The watch page's og:video is expected as the download, saved as clip_n.mp4: its last
        // path segment without the query.
        MockWebServer site = serve(SiteServer.http(), "/watch", "<html><head><meta property=\"og:video\" content=\"http://video.fbcdn.net/v/clip_n.mp4?x=1\"></head></html>");
        try {
            FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class).setup().get();
            screen.urlInput.setText("http://www.facebook.com:" + site.getPort() + "/watch/?v=12");
            screen.findViewById(R.id.login_btn1).performClick();
            assertEquals("http://video.fbcdn.net/v/clip_n.mp4?x=1", downloaded(0, "Facebook/clip_n\\.mp4"));
            assertEquals("/watch/?v=12", request("/watch").getPath());
            assertEquals("", screen.urlInput.getText().toString());
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void facebookStoriesListOwnersThenOneOwnersStoriesAndOneDownloads() throws Exception {
        // The first edge is Ann (1001) and the second Bob (1002). The key for 1001 is listed
        // before the generic StoriesBucketQuery key, so Ann's bucket query gets the empty list and
        // Bob's gets the two stories.
        String owners = "{\"data\":{\"me\":{\"unified_stories_buckets\":{\"edges\":["
                + "{\"node\":{\"story_bucket_owner\":{\"id\":\"1001\",\"name\":\"Ann\"},\"owner\":{\"profile_picture\":{\"uri\":\"https://www.facebook.com/p/ann.jpg\"}}}},"
                + "{\"node\":{\"story_bucket_owner\":{\"id\":\"1002\",\"name\":\"Bob\"},\"owner\":{\"profile_picture\":{\"uri\":\"https://www.facebook.com/p/bob.jpg\"}}}}]}}}}";
        String stories = "{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":["
                + "{\"node\":{\"attachments\":[{\"media\":{\"__typename\":\"Photo\",\"previewImage\":{\"uri\":\"https://www.facebook.com/s/photo.jpg\"}}}]}},"
                + "{\"node\":{\"attachments\":[{\"media\":{\"__typename\":\"Video\",\"playable_url_quality_hd\":\"https://www.facebook.com/s/hd.mp4\","
                + "\"previewImage\":{\"uri\":\"https://www.facebook.com/s/preview.jpg\"}}}]}}]}}}}";
        // Ann has no current stories
        MockWebServer site = serve(SiteServer.https(), "/api/graphql/ StoriesTrayQuery", owners,
                "/api/graphql/ 1001", "{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[]}}}}", "/api/graphql/ StoriesBucketQuery", stories);
        // Tapping tv_fb_stories with no session opens LoginActivity for a result. Setting c_user
        // and finishing a page returns RESULT_OK, which receiveResult passes back so the screen
        // loads the owners.
        try {
            FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class).setup().get();
            // no Facebook session yet: its login page comes first
            screen.findViewById(R.id.tv_fb_stories).performClick();
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
            WebView web = page.findViewById(R.id.webView);
            assertEquals("https://www.facebook.com/login/", shadowOf(web).getLastLoadedUrl());
            CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=77");
            shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.facebook.com/");
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);

            View bob = row(screen.userRecyclerView, 1);
            assertEquals(2, screen.userRecyclerView.getAdapter().getItemCount());
            // The tray query carries the cookie that LoginActivity captured.
            assertTrue(request("/api/graphql/").getHeader("Cookie").contains("c_user=77"));
            bob.performClick();

            View video = row(screen.recyclerView, 1);
            assertEquals(2, screen.storyAdapter.getItemCount());
            assertEquals(View.GONE, screen.progressBar.getVisibility());
            synchronized (requests) {
                // Index 1 is the second matched request, Bob's bucket query; its body is still
                // unread because serve read only a clone.
                assertTrue(requests.get(1).getBody().readUtf8().contains("1002"));
            }
            video.findViewById(R.id.tv_download).performClick();
            assertEquals("https://www.facebook.com/s/hd.mp4", downloaded(0, "Facebook/fbstory_\\d+\\.mp4"));
            // the video's row, recycled for the photo, shows only the photo's icon
            RecyclerView.ViewHolder recycled = screen.recyclerView.findViewHolderForAdapterPosition(1);
            // Binding the photo at position 0 into the holder that showed the video checks that
            // binding resets both icons instead of keeping the video's state.
            screen.storyAdapter.onBindViewHolder(recycled, 0);
            assertEquals(View.GONE, recycled.itemView.findViewById(R.id.iv_play).getVisibility());
            assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.iv_image).getVisibility());

            // Moves the clock on 3 s so this click is not dropped by the 2 s click guard.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            row(screen.userRecyclerView, 0).performClick();
            // Ann's bucket comes back empty, so the story list must empty and the progress bar
            // hide.
            waitFor(() -> screen.storyAdapter.getItemCount() == 0);
            assertEquals(View.GONE, screen.progressBar.getVisibility());
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void instagramPostsSaveEachItemWithTheLoginCookie() throws Exception {
        // The session comes from SharePrefs USERID and SESSIONID, and is expected back as the
        // Cookie "ds_user_id=42; sessionid=S3".
        SharePrefs.getInstance(app).putString(SharePrefs.USERID, "42");
        SharePrefs.getInstance(app).putString(SharePrefs.SESSIONID, "S3");
        MockWebServer site = SiteServer.http();
        String cdn = "http://cdn.instagram.com:" + site.getPort();
        // The keys end in ?__a=1, while the pasted link ends in ?igshid=x, so a match shows the
        // screen swaps the link's query for ?__a=1. Post ONE is a single image with two sizes;
        // post TWO holds a video and an image.
        serve(site,
                "/p/ONE/?__a=1", "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,\"display_resources\":["
                        + "{\"src\":\"" + cdn + "/small.jpg\"},{\"src\":\"" + cdn + "/large.jpg\"}]}}}",
                "/p/TWO/?__a=1", "{\"graphql\":{\"shortcode_media\":{\"edge_sidecar_to_children\":{\"edges\":["
                        + "{\"node\":{\"is_video\":true,\"video_url\":\"" + cdn + "/clip.mp4\"}},"
                        + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"" + cdn + "/side.jpg\"}]}}]}}}}");
        try {
            InstagramActivity screen = Robolectric.buildActivity(InstagramActivity.class).setup().get();
            String base = "http://www.instagram.com:" + site.getPort();
            screen.urlEditText.setText(base + "/p/ONE/?igshid=x");
            screen.findViewById(R.id.login_btn1).performClick();
            // Of ONE's two display_resources the last, large.jpg, is saved.
            assertEquals(cdn + "/large.jpg", downloaded(0, "Insta/large\\.jpg"));
            assertEquals("ds_user_id=42; sessionid=S3", request("/p/ONE/").getHeader("Cookie"));

            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            screen.urlEditText.setText(base + "/p/TWO/");
            screen.findViewById(R.id.login_btn1).performClick();
            // Each child of TWO is saved in turn, as requests 1 and 2, named after the last path
            // segment.
            assertEquals(cdn + "/clip.mp4", downloaded(1, "Insta/clip\\.mp4"));
            assertEquals(cdn + "/side.jpg", downloaded(2, "Insta/side\\.jpg"));
            assertEquals("", screen.urlEditText.getText().toString());
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void instagramLoginStoresTheSessionAndLogoutClearsIt() throws Exception {
        InstagramActivity screen = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.loggedOutLayout.getVisibility());
        screen.findViewById(R.id.tv_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 100 is the request code the screen expects in its result; receiveResult below reuses the
        // same intent.
        assertEquals(100, login.requestCode);

        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
        // the login page before the login: no session yet, the screen stays
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/accounts/login/");
        // A page finishing before the session cookies exist leaves LoginActivity open.
        assertFalse(page.isFinishing());
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://www.instagram.com/", "csrftoken=C1");
        cookies.setCookie("https://www.instagram.com/", "ds_user_id=42");
        cookies.setCookie("https://www.instagram.com/", "sessionid=S3");
        // With csrftoken, ds_user_id and sessionid set, the next finished page stores them in
        // SharePrefs, sets ISINSTALOGIN, returns RESULT_OK and finishes.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        SharePrefs prefs = SharePrefs.getInstance(app);
        assertTrue(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("C1", prefs.getString(SharePrefs.CSRF));
        assertEquals("42", prefs.getString(SharePrefs.USERID));
        assertEquals("S3", prefs.getString(SharePrefs.SESSIONID));
        assertTrue(prefs.getString(SharePrefs.COOKIES).contains("sessionid=S3"));

        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(screen.loginSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.loggedInLayout.getVisibility());
        assertEquals(View.GONE, screen.loggedOutLayout.getVisibility());

        screen.loginSwitch.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the logout clears ISINSTALOGIN, COOKIES and SESSIONID, and the looper is
        // idled so anything the button posted runs before the switch and layouts are checked.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("", prefs.getString(SharePrefs.COOKIES));
        assertEquals("", prefs.getString(SharePrefs.SESSIONID));
        assertFalse(screen.loginSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.loggedOutLayout.getVisibility());
        assertEquals(View.GONE, screen.loggedInLayout.getVisibility());
    }

    @Test
    public void instagramTrayOpensAUsersStoriesAndOneDownloads() throws Exception {
        // ISINSTALOGIN and COOKIES alone make the screen open logged in, and COOKIES is sent
        // unchanged as the Cookie header on both the tray call and the user's full_detail_info
        // call.
        SharePrefs.getInstance(app).putBoolean(SharePrefs.ISINSTALOGIN, true);
        SharePrefs.getInstance(app).putString(SharePrefs.COOKIES, "sessionid=S3; ds_user_id=42");
        MockWebServer site = serve(SiteServer.https(),
                "/api/v1/feed/reels_tray/", "{\"tray\":[{\"user\":{\"pk\":\"7\",\"full_name\":\"Ann\",\"profile_pic_url\":\"https://i.instagram.com/a.jpg\"}}]}",
                "/api/v1/users/7/full_detail_info", "{\"reel_feed\":{\"items\":["
                        + "{\"id\":\"5_7\",\"media_type\":2,\"video_versions\":[{\"url\":\"https://i.instagram.com/v/5.mp4\"}],"
                        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://i.instagram.com/v/5.jpg\"}]}},"
                        + "{\"id\":\"6_7\",\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"https://i.instagram.com/v/6.jpg\"}]}}]}}");
        try {
            InstagramActivity screen = Robolectric.buildActivity(InstagramActivity.class).setup().get();
            assertEquals(View.VISIBLE, screen.loggedInLayout.getVisibility());
            // Tapping tray row 0 loads user 7's reel: item 5_7 (media_type 2) is a video and 6_7
            // (media_type 1) a picture.
            row(screen.trayRecyclerView, 0).performClick();
            assertEquals("sessionid=S3; ds_user_id=42", request("/api/v1/feed/reels_tray/").getHeader("Cookie"));

            View story = row(screen.storyRecyclerView, 0);
            assertEquals("sessionid=S3; ds_user_id=42", request("/api/v1/users/7/").getHeader("Cookie"));
            // iv_play opens VideoPlayerActivity with the video's URL in PathVideo, and tv_download
            // saves that same URL as story_<id>.mp4, here story_5_7.mp4.
            story.findViewById(R.id.iv_play).performClick();
            Intent play = shadowOf(screen).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("https://i.instagram.com/v/5.mp4", play.getStringExtra("PathVideo"));
            story.findViewById(R.id.tv_download).performClick();
            assertEquals("https://i.instagram.com/v/5.mp4", downloaded(0, "Insta/story_5_7\\.mp4"));
            // the video's row, recycled for the picture, shows only the picture's icon
            RecyclerView.ViewHolder recycled = screen.storyRecyclerView.findViewHolderForAdapterPosition(0);
            // Binding the picture at position 1 into the holder that showed the video checks that
            // binding hides iv_play again and shows iv_image.
            screen.storyRecyclerView.getAdapter().onBindViewHolder(recycled, 1);
            assertEquals(View.GONE, recycled.itemView.findViewById(R.id.iv_play).getVisibility());
            assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.iv_image).getVisibility());
        } finally {
            site.shutdown();
        }
    }
}
