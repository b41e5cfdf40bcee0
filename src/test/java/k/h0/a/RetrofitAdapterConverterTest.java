/*
 * Drives a Retrofit interface through the app's Gson converter factory from k.i0.a and the RxJava
 * 2 call adapter factory from this package, against a local MockWebServer. Each test enqueues one
 * response and subscribes with a TestObserver. It then checks either the decoded model or the
 * error that reaches onError.
 */
package k.h0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.http.GET;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testing.SiteServer;

/** The app's own Gson converter (k.i0.a) and RxJava 2 call adapter (k.h0.a) through Retrofit. */
public class RetrofitAdapterConverterTest {
    /**
     * Filled by Gson from the JSON keys url and tags, matched to the field names.
     */
    static class Video {
        String url;
        List<String> tags;
    }

    interface Api {
        /**
         * Resolved against the server root given as base URL, so the request goes to /video.
         */
        @GET("video")
        Observable<Video> video();
    }

    private MockWebServer server;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.http();
        api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(new k.i0.a.GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets its own server, shut down here so queued responses never carry over.
        server.shutdown();
    }

    @Test
    public void jsonBodyBecomesTheModel() {
        server.enqueue(new MockResponse().setBody("{\"url\":\"https://v.example/a.mp4\",\"tags\":[\"x\",\"y\"]}"));
        // The assertions run right after subscribing, with no wait, so the call must complete on
        // the subscribing thread.
        TestObserver<Video> observer = api.video().test();
        observer.assertComplete().assertValueCount(1);
        Video video = observer.values().get(0);
        assertEquals("https://v.example/a.mp4", video.url);
        assertEquals(2, video.tags.size());
    }

    @Test
    public void httpErrorReachesOnErrorAsTheAdaptersHttpException() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{}"));
        TestObserver<Video> observer = api.video().test();
        observer.assertNoValues().assertNotComplete();
        Throwable error = observer.errors().get(0);
        // HttpException is not imported, so this is the class from this package; the actual
        // error's toString is the failure message.
        assertTrue(error.toString(), error instanceof HttpException);
        assertEquals(404, ((HttpException) error).code());
    }
}
