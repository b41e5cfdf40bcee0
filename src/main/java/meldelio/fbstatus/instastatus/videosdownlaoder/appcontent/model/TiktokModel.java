package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

/**
 * A short-video lookup: responsecode ("200" when found) and data.mainvideo, the video's URL.
 */
public class TiktokModel {
    private String responsecode;
    private Data data;

    public String getResponsecode() {
        return responsecode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mainvideo;

        public String getMainvideo() {
            return mainvideo;
        }
    }
}
