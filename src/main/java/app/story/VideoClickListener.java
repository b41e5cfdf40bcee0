/*
 * Plays a story video in VideoPlayerActivity on a debounced tap, passing the first attachment's HD
 * playable URL under "PathVideo". Unlike ImageClickListener, it starts the activity from the
 * adapter's context.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;

public class VideoClickListener extends DebouncedClickListener {
    public final StoryAdapter adapter;
    public final NodeModel nodemodel;

    public VideoClickListener(StoryAdapter adapter, long interval, NodeModel nodemodel) {
        super(interval);
        this.adapter = adapter;
        this.nodemodel = nodemodel;
    }

    @Override
    public void onDebouncedClick(View v) {

        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
        // The URL is read when tapped, so a model changed after binding yields its current URL.
        intent.putExtra("PathVideo", nodemodel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
        adapter.context.startActivity(intent);
    }
}
