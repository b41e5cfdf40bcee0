/*
 * Opens a reel item's video in VideoPlayerActivity on a debounced tap. It passes the URL of the
 * first entry in the model's video versions list under "PathVideo" and starts the activity from
 * the adapter's host.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.ItemModel;

public class VideoVersionClickListener extends DebouncedClickListener {
    public final ReelItemAdapter adapter;
    public final ItemModel model;

    public VideoVersionClickListener(ReelItemAdapter adapter, long interval, ItemModel model) {
        super(interval);
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onDebouncedClick(View v) {

        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
        // The list is read at tap time, so an empty versions list fails on the tap, not when the
        // listener is built.
        intent.putExtra("PathVideo", model.getVideo_versions().get(0).getUrl());
        adapter.host.startActivity(intent);
    }
}
