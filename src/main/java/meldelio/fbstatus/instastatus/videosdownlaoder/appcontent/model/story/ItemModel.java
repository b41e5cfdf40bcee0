/*
 * Gson target for one Instagram story item: its id, media type, video versions and image versions
 * with their candidates.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

import java.util.ArrayList;

/**
 * One story item: media_type 2 is a video (video_versions), others an image
 * (image_versions2.candidates).
 */
public class ItemModel {
    private String id;
    /**
     * Callers read this first to pick between video_versions and image_versions2.
     */
    private int media_type;
    private ArrayList<VideoVersionModel> video_versions;
    private ImageVersions image_versions2;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ArrayList<VideoVersionModel> getVideo_versions() {
        return video_versions;
    }

    public ImageVersions getImage_versions2() {
        return image_versions2;
    }

    /**
     * Mirrors the image_versions2 object, which nests the candidate list one level down.
     */
    public static class ImageVersions {
        private ArrayList<CandidatesModel> candidates;

        public ArrayList<CandidatesModel> getCandidates() {
            return candidates;
        }
    }
}
