/*
 * Opens a story's preview image in ImageViewActivity on a debounced tap. The "uri" of the first
 * attachment's preview image goes in the "PathVideo" extra, the same key the video listeners use,
 * and the adapter's host starts the activity.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ImageViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;

public class ImageClickListener extends DebouncedClickListener {
    public final StoryAdapter adapter;
    public final NodeModel nodemodel;

    public ImageClickListener(StoryAdapter adapter, long interval, NodeModel nodemodel) {
        super(interval);
        this.adapter = adapter;
        this.nodemodel = nodemodel;
    }

    @Override
    public void onDebouncedClick(View v) {

        Intent intent = new Intent(adapter.context, ImageViewActivity.class);
        // The value is a URI string from the model, read at tap time rather than when the listener
        // is built.
        intent.putExtra("PathVideo", nodemodel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString());
        adapter.host.startActivity(intent);
    }
}
