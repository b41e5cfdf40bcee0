package app.listeners;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.ResponseModel;

/**
 * Fixes TypeToken's type argument to ResponseModel. The constructor argument is not kept.
 */
public class InstagramResponseTypeToken extends com.google.gson.reflect.TypeToken<ResponseModel> {

    public InstagramResponseTypeToken(InstagramActivity.ResponseCallback callback) {
    }
}
