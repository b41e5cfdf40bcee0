/*
 * Shows a VideoView with a MediaController and starts playback of the PathVideo extra as soon as
 * the screen is created.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.ads.AdGateActivity;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * Plays the "PathVideo" extra, a file path or a URL.
 */
public class VideoPlayerActivity extends AdGateActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.videoView);
        // The MediaController gives the user play, pause and seek controls over the view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("PathVideo"));
        videoView.start();
    }
}
