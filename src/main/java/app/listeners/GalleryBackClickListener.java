/*
 * Debounced clicks go to the gallery activity's onBackPressed. The threshold given to the
 * constructor is passed to DebouncedClickListener, which decides which clicks reach
 * onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.GalleryActivity;

public class GalleryBackClickListener extends DebouncedClickListener {

    public final GalleryActivity activity;

    public GalleryBackClickListener(GalleryActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
