package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;

public class MainPasteClickListener extends DebouncedClickListener {

    public final MainActivity activity;

    public MainPasteClickListener(MainActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.pasteFromClipboard();
    }
}
