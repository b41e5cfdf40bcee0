/*
 * Single-image viewer: the launching intent's string extra is passed unchanged to Glide, which
 * loads it into the layout's iv_image view.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ads.AdGateActivity;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * Shows the image of the "PathVideo" extra, a file path or a URL.
 */
public class ImageViewActivity extends AdGateActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        imageView = findViewById(R.id.iv_image);
        // Glide.with(this) binds the load to this activity's lifecycle, so the request is dropped
        // when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("PathVideo")).into(imageView);
    }
}
