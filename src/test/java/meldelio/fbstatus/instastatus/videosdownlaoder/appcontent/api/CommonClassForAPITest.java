package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TwitterResponse;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.StoryModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class CommonClassForAPITest {
    private MockWebServer server;
    private CommonClassForAPI api;

    /** Records what arrives and on which thread. */
    static class Recorder<T> extends DisposableObserver<T> {
        final List<T> values = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        Throwable error;
        boolean done;

        @Override
        public void onNext(T value) {
            values.add(value);
            threads.add(Thread.currentThread());
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            threads.add(Thread.currentThread());
            done = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 200 && !done; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("no answer", done);
            if (error != null) {
                throw new AssertionError(error);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        server = SiteServer.https();
        api = CommonClassForAPI.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void twitterCallPostsTheTweetIdAndBringsTheVideosToTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"videos\":[{\"url\":\"https://video.twimg.com/a.mp4\",\"type\":\"video\"}]}"));
        Recorder<TwitterResponse> observer = new Recorder<>();

        api.callTwitterApi(observer, "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", "1234567890");
        observer.await();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/twittervideodownloadv2/index.php", request.getPath());
        assertEquals("twittervideodownloaderpro.com", request.getHeader(":authority"));
        assertEquals("id=1234567890", request.getBody().readUtf8());
        assertEquals("https://video.twimg.com/a.mp4", observer.values.get(0).getVideos().get(0).getUrl());
        assertEquals("video", observer.values.get(0).getVideos().get(0).getType());
        for (Thread thread : observer.threads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
    }

    @Test
    public void storiesTrayIsFetchedFromInstagramWithTheLoginCookie() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"tray\":[{\"user\":{\"pk\":25025320,\"username\":\"instagram\","
                + "\"full_name\":\"Instagram\",\"profile_pic_url\":\"https://scontent.cdninstagram.com/p.jpg\"}}]}"));
        Recorder<StoryModel> observer = new Recorder<>();

        api.getStories(observer, "ds_user_id=1; sessionid=abc");
        observer.await();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("i.instagram.com", request.getHeader(":authority"));
        assertEquals("/api/v1/feed/reels_tray/", request.getPath());
        assertEquals("ds_user_id=1; sessionid=abc", request.getHeader("Cookie"));
        assertTrue(request.getHeader("User-Agent").startsWith("Instagram "));
        assertNotNull(observer.values.get(0).getTray().get(0).getUser());
        assertEquals("25025320", observer.values.get(0).getTray().get(0).getUser().getPk());
        assertEquals("Instagram", observer.values.get(0).getTray().get(0).getUser().getFull_name());
    }
}
