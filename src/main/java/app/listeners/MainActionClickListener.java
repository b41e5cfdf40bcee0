/*
 * Debounced clicks go to the main activity's pasteFromClipboard. The threshold is handed to
 * DebouncedClickListener, which filters out rapid repeats.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;

public class MainActionClickListener extends DebouncedClickListener {

    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.pasteFromClipboard();
    }
}
