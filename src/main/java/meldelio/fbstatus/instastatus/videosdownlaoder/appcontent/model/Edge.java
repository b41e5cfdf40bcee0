/*
 * One edges entry of a multi-item post; node is that item's media.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

public class Edge {
    private ResponseModel.MediaNode node;

    public ResponseModel.MediaNode getNode() {
        return node;
    }
}
