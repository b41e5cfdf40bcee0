package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

import java.util.ArrayList;

/**
 * The media of a tweet: each entry's url and type ("image" or a video kind).
 */
public class TwitterResponse {
    private ArrayList<Video> videos;

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public static class Video {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
