package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

import java.util.ArrayList;

/**
 * An Instagram post as its "?__a=1" JSON gives it: graphql.shortcode_media.
 */
public class ResponseModel {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private MediaNode shortcode_media;

        public MediaNode getShortcode_media() {
            return shortcode_media;
        }
    }

    /**
     * A post, or one item of a multi-item post (edge_sidecar_to_children.edges[].node).
     */
    public static class MediaNode {
        private boolean is_video;
        private String video_url;
        private ArrayList<DisplayResource> display_resources;
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public ArrayList<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    /**
     * One size of an image, smallest first.
     */
    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
