/*
 * One video version of a story item, giving only its URL.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

public class VideoVersionModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
