package meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api;

/**
 * A local ad from the config server: the image that takes the native ad's place. A tap on it opens
 * the config's clickDirection.
 */
public class LocalAdModel {
    public String image = "";
}
