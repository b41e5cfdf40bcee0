package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

/**
 * A user's full_detail_info; reel_feed holds the user's story items.
 */
public class FullDetailModel {
    private ReelFeedModel reel_feed;

    public ReelFeedModel getReel_feed() {
        return reel_feed;
    }
}
