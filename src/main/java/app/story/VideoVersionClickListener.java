package app.story;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.ItemModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.VideoVersionModel;

/**
 * Plays the URL of the first video_versions entry. An empty list throws IndexOutOfBoundsException
 * on tap.
 */
public class VideoVersionClickListener extends DebouncedClickListener {
    public final ReelItemAdapter adapter;
    public final ItemModel model;

    public VideoVersionClickListener(ReelItemAdapter adapter2, long i, ItemModel aVar) {
        super(i);
        adapter = adapter2;
        model = aVar;
    }

    @Override
    public void onDebouncedClick(View v) {

        // The intent is built with the adapter's context but started from its AdGateActivity.
        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
        intent.putExtra("PathVideo", ((VideoVersionModel) model.getVideo_versions().get(0)).getUrl());
        adapter.listener.startActivity(intent);
    }
}
