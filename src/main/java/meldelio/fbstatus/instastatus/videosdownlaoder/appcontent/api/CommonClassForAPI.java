package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TiktokModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TwitterResponse;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.FullDetailModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.StoryModel;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The app's web calls. Each runs off the main thread; its observer is called on the main thread.
 */
public class CommonClassForAPI {
    /**
     * The Instagram app's User-Agent, which Instagram's private API asks for.
     */
    public static final String INSTAGRAM_USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";

    private static CommonClassForAPI instance;
    public final ApiService apiService;

    public CommonClassForAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://i.instagram.com/")
                .addConverterFactory(new k.i0.a.GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(k.h0.a.RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized CommonClassForAPI getInstance(Activity activity) {
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    /**
     * An Instagram post's JSON, sent with the logged-in cookie.
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        run(apiService.callResult(url, cookie, INSTAGRAM_USER_AGENT), observer);
    }

    /**
     * Posts the tweet id to url.
     */
    public void callTwitterApi(DisposableObserver<TwitterResponse> observer, String url, String tweetId) {
        run(apiService.callTwitter(url, tweetId), observer);
    }

    public void callTiktokVideo(DisposableObserver<TiktokModel> observer, String url) {
        run(apiService.callTiktokVideo(url), observer);
    }

    /**
     * Posts SnackVideo's share request: url carries the fixed query, the form the short key, os,
     * the request signature and the client key.
     */
    public void callSnackVideoData(DisposableObserver<JsonObject> observer, String url, String shortKey, String os, String sig, String clientKey) {
        run(apiService.callSnackVideoData(url, shortKey, os, sig, clientKey), observer);
    }

    /**
     * The stories tray of the logged-in Instagram user.
     */
    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        run(apiService.getStories(cookie, INSTAGRAM_USER_AGENT), observer);
    }

    /**
     * One Instagram user's stories.
     */
    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        run(apiService.getFullDetailFeed(userId, cookie, INSTAGRAM_USER_AGENT), observer);
    }

    /**
     * The screens keep one observer per site and hand it in again for each link, while an
     * observer takes only one subscription: so each call subscribes anew and hands the results on.
     */
    private static <T> void run(Observable<T> call, DisposableObserver<T> observer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onNext, observer::onError, observer::onComplete);
    }

    public interface ApiService {
        @GET
        Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

        @FormUrlEncoded
        @POST
        Observable<TwitterResponse> callTwitter(@Url String url, @Field("id") String id);

        @GET
        Observable<TiktokModel> callTiktokVideo(@Url String url);

        @FormUrlEncoded
        @POST
        Observable<JsonObject> callSnackVideoData(@Url String url, @Field("shortKey") String shortKey, @Field("os") String os,
                                                  @Field("sig") String sig, @Field("client_key") String clientKey);

        @GET("api/v1/feed/reels_tray/")
        Observable<StoryModel> getStories(@Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

        @GET("api/v1/users/{userId}/full_detail_info?max_id=")
        Observable<FullDetailModel> getFullDetailFeed(@Path("userId") String userId, @Header("Cookie") String cookie,
                                                      @Header("User-Agent") String userAgent);
    }
}
