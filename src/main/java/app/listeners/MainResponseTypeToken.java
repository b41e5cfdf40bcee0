package app.listeners;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.ResponseModel;

/**
 * Fixes TypeToken's type argument to ResponseModel. The constructor argument is not kept.
 */
public class MainResponseTypeToken extends com.google.gson.reflect.TypeToken<ResponseModel> {

    public MainResponseTypeToken(MainActivity.ResponseCallback callback) {
    }
}
