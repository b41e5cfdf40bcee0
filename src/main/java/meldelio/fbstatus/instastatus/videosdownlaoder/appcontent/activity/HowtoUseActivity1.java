/*
 * Writes one title/text pair of string resources, chosen by an intent extra, into two text views.
 * The back arrow closes the screen through a DebouncedClickListener built with 2000.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdGateActivity;
import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * How-to page of the site that the int extra "POS" names: 1 Facebook, 2 Instagram, 3 Twitter,
 * 4 Likee, 5 TikTok. Any other value shows an empty page.
 */
public class HowtoUseActivity1 extends AdGateActivity {
    public ImageView backButton;
    public TextView titleView, textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_use);
        backButton = findViewById(R.id.imBack);
        titleView = findViewById(R.id.howto_title);
        textView = findViewById(R.id.howto_text);
        // The anonymous subclass overrides onDebouncedClick rather than onClick, leaving the click
        // handling itself to DebouncedClickListener.
        backButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra reads as 0, which matches no case. The views then keep whatever text the
        // layout gives them.
        switch (getIntent().getIntExtra("POS", 0)) {
            case 1:
                showPage(R.string.howto_facebook_title, R.string.howto_facebook_text);
                break;
            case 2:
                showPage(R.string.howto_instagram_title, R.string.howto_instagram_text);
                break;
            case 3:
                showPage(R.string.howto_twitter_title, R.string.howto_twitter_text);
                break;
            case 4:
                showPage(R.string.howto_likee_title, R.string.howto_likee_text);
                break;
            case 5:
                showPage(R.string.howto_tiktok_title, R.string.howto_tiktok_text);
                break;
        }
    }

    /**
     * Both arguments are string resource ids. setText(int) resolves them, and an id with no string
     * resource throws Resources.NotFoundException.
     */
    public final void showPage(int title, int text) {
        titleView.setText(title);
        textView.setText(text);
    }
}
