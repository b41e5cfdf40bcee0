package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad config server's API. The system property "ads.config.url" replaces the base URL that the
 * caller gives (e.g. to reach the config server's stand-in on this machine). Callbacks run on the
 * main thread.
 */
public class ListApiService {
    public static final String URL_PROPERTY = "ads.config.url";

    public final ListApi api;

    public ListApiService(String baseUrl) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(URL_PROPERTY, baseUrl))
                .addConverterFactory(new k.i0.a.GsonConverterFactory(new Gson()))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        api = retrofit.create(ListApi.class);
    }

    public Call<ListModel> getList(String packageName) {
        return api.getList(packageName);
    }

    public Call<List<LocalAdModel>> getLocalAds(String packageName) {
        return api.getLocalAds(packageName);
    }

    public interface ListApi {
        @GET("getList")
        Call<ListModel> getList(@Query("packageName") String packageName);

        @GET("getLocalAds")
        Call<List<LocalAdModel>> getLocalAds(@Query("packageName") String packageName);
    }
}
