/*
 * Gson targets for Facebook story JSON, nested as the response nests it. EdgesModel holds the
 * edges list, each NodeModel its node, and each NodeDataModel its attachments and two owner
 * objects. Each MediaModel holds its media, and MediaDataModel holds the type name, HD playable
 * URL and preview image. SerializedName maps JSON keys onto differently named fields; fields
 * without it must keep the JSON key's exact spelling.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Facebook stories as its JSON gives them: edges[].node, each node with its attachments[].media,
 * its story_bucket_owner and its owner.
 */
public class FBStoryModel {

    public static class EdgesModel {
        @SerializedName("edges")
        private ArrayList<NodeModel> edgeModel;

        public ArrayList<NodeModel> getEdgeModel() {
            return edgeModel;
        }
    }

    public static class NodeModel {
        @SerializedName("node")
        private NodeDataModel nodeDataModel;

        public NodeDataModel getNodeDataModel() {
            return nodeDataModel;
        }
    }

    public static class NodeDataModel {
        @SerializedName("attachments")
        private ArrayList<MediaModel> attachmentsList;
        /**
         * Both owners stay raw JsonObjects, so readers pick their keys by hand.
         */
        private JsonObject story_bucket_owner;
        private JsonObject owner;

        public ArrayList<MediaModel> getAttachmentsList() {
            return attachmentsList;
        }

        public JsonObject getStory_bucket_owner() {
            return story_bucket_owner;
        }

        public JsonObject getOwner() {
            return owner;
        }
    }

    public static class MediaModel {
        @SerializedName("media")
        private MediaDataModel mediaDataModel;

        public MediaDataModel getMediaDataModel() {
            return mediaDataModel;
        }
    }

    public static class MediaDataModel {
        private String __typename;
        /**
         * Gson leaves any of these null when the JSON lacks the key, so callers must check before
         * use.
         */
        private String playable_url_quality_hd;
        private JsonObject previewImage;

        public String get__typename() {
            return __typename;
        }

        public String getPlayable_url_quality_hd() {
            return playable_url_quality_hd;
        }

        public JsonObject getPreviewImage() {
            return previewImage;
        }
    }
}
