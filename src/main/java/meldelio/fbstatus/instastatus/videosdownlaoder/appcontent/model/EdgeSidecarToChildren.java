package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

import java.util.ArrayList;

/**
 * The items of a multi-item Instagram post.
 */
public class EdgeSidecarToChildren {
    private ArrayList<Edge> edges;

    public ArrayList<Edge> getEdges() {
        return edges;
    }
}
