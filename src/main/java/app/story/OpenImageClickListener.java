/*
 * Opens ImageViewActivity on click, passing the URL of one story item's first image candidate
 * under the extra key "PathVideo".
 */
package app.story;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ImageViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.ItemModel;

public class OpenImageClickListener extends DebouncedClickListener {
    public final ReelItemAdapter adapter;
    public final ItemModel model;

    /**
     * The interval goes to the superclass constructor. The adapter supplies both the context the
     * intent is built with and the host that starts it.
     */
    public OpenImageClickListener(ReelItemAdapter adapter, long interval, ItemModel model) {
        super(interval);
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(adapter.context, ImageViewActivity.class);
        intent.putExtra("PathVideo", model.getImage_versions2().getCandidates().get(0).getUrl());
        adapter.host.startActivity(intent);
    }
}
