/*
 * One image candidate of a story item, giving only its URL.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

public class CandidatesModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
