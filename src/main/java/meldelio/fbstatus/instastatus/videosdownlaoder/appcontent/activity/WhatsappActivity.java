/*
 * Shows WhatsApp statuses in a two-page swiper, images on the first page and videos on the second,
 * with a back button and a control that opens WhatsApp. Both fragments are built once in onCreate
 * and handed out by index, while page titles come from a string array. Both click listeners get
 * this activity and the same 2000 argument.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdGateActivity;
import app.gallery.fragments.WhatsappImageFragment;
import app.gallery.fragments.WhatsappVideoFragment;
import app.listeners.WhatsappBackClickListener;
import app.listeners.WhatsappOpenAppClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * WhatsApp statuses: the images and the videos as two pages.
 */
public class WhatsappActivity extends AdGateActivity {
    public Context context;
    public ImageView backButton;
    public LinearLayout openAppLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        this.context = this;
        backButton = findViewById(R.id.imBack);
        openAppLayout = findViewById(R.id.LLOpenWhatsapp);
        viewPager = findViewById(R.id.viewpager);

        // Array order fixes swipe order: index 0 is images and 1 is videos. The whatsapp_pages
        // array must list its titles in that order and hold at least two, or getPageTitle goes out
        // of bounds.
        final Fragment[] pages = {new WhatsappImageFragment(this), new WhatsappVideoFragment(this)};
        final String[] titles = getResources().getStringArray(R.array.whatsapp_pages);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page is started but not resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        backButton.setOnClickListener(new WhatsappBackClickListener(this, 2000));
        openAppLayout.setOnClickListener(new WhatsappOpenAppClickListener(this, 2000));
    }
}
