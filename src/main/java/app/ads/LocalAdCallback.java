/*
 * Receives the local-ad list request: a successful response with a body is posted to
 * AdsUtility.adListLive, cast to MutableLiveData for this, and failures are only logged.
 */
package app.ads;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.LocalAdModel;

public class LocalAdCallback implements Callback<List<LocalAdModel>> {

    public LocalAdCallback(NetworkReceiver connectivityReceiverRef) {
    }

    @Override
    public void onResponse(Call<List<LocalAdModel>> call, Response<List<LocalAdModel>> response) {
        // postValue may be called from any thread and delivers the list to observers on the main
        // thread.
        if (response.isSuccessful() && response.body() != null) {
            ((MutableLiveData<List<LocalAdModel>>) AdsUtility.adListLive).postValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<LocalAdModel>> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
