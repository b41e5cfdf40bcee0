/*
 * Runs the start screen of the app. On a fresh launch it sends the user straight on to
 * MainActivity through the ad-gated navigateWithAd, and its start and gallery buttons go through
 * the same gate to MainActivity and GalleryActivity. Both buttons share one listener that branches
 * on the view id. A back press opens a dialog whose buttons are handled by DialogOkListener and
 * DialogExitListener.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.developers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdGateActivity;
import app.listeners2.DebouncedClickListener;
import app.listeners2.DialogExitListener;
import app.listeners2.DialogOkListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.GalleryActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;

/**
 * Opened by the splash; goes on to MainActivity at once and stays below it, with a start button,
 * the saved files and, on back press, a dialog that asks whether to leave.
 */
public class StartingActivity extends AdGateActivity {
    public StartingActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        // The click listener and the back-press dialog read this field rather than this, so it
        // must be set before any click can arrive.
        activity = this;
        findViewById(R.id.btn_start).setOnClickListener(clickListener);
        findViewById(R.id.btn_gallery).setOnClickListener(clickListener);
        // After a recreation with saved state the automatic navigation is not repeated.
        if (savedInstanceState == null) {
            proceed(this);
        }
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener(2000) {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.btn_start:
                    proceed(activity);
                    break;
                case R.id.btn_gallery:
                    navigateWithAd(new Intent(activity, GalleryActivity.class));
                    break;
            }
        }
    };

    /**
     * It is static and takes the activity, so onCreate and the start button share one path to
     * MainActivity.
     */
    public static void proceed(StartingActivity activity) {
        activity.navigateWithAd(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.start_leave_question)
                .setPositiveButton(R.string.start_continue, new DialogOkListener(this))
                .setNegativeButton(R.string.start_exit, new DialogExitListener(this))
                .show();
    }
}
