/*
 * Builds a fourteen-page pager over saved downloads. The first nine pages are site-specific
 * fragments; the last five are FileListFragments, each pointed at a StorySaver subfolder of the
 * public Downloads directory. Page titles come from the gallery_pages string array by the same
 * position as the fragment array. The two must therefore keep the same order, and the array needs
 * at least fourteen entries. Page changes and the back arrow are handled by listeners that receive
 * this activity.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.ads.AdGateActivity;
import app.gallery.fragments.FacebookGalleryFragment;
import app.gallery.fragments.FileListFragment;
import app.gallery.fragments.InstaGalleryFragment;
import app.gallery.fragments.LikeeGalleryFragment;
import app.gallery.fragments.RoposoGalleryFragment;
import app.gallery.fragments.ShareChatGalleryFragment;
import app.gallery.fragments.SnackVideoFragment;
import app.gallery.fragments.TikTokFragment;
import app.gallery.fragments.TwitterFragment;
import app.gallery.fragments.WhatsappFragment;
import app.listeners.GalleryBackClickListener;
import app.listeners.GalleryPageChangeListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * The saved files, one page per site's folder.
 */
public class GalleryActivity extends AdGateActivity {
    public ImageView backButton;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        backButton = findViewById(R.id.imBack);
        viewPager = findViewById(R.id.viewpager);

        // File(parent, child) joins a child path that begins with "/" onto the parent. So
        // "/StorySaver/Josh/" resolves to the StorySaver/Josh folder under Downloads, and the
        // trailing slash is normalised away.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // All fourteen fragments are built at once, before any page is shown, and the adapter
        // hands out these same instances. The Josh entry uses the same "/StorySaver/Josh/" string
        // that JoshActivity passes to Utils.startDownload.
        final Fragment[] pages = {
                new InstaGalleryFragment(this),
                new FacebookGalleryFragment(this),
                new WhatsappFragment(this),
                new TikTokFragment(this),
                new TwitterFragment(this),
                new LikeeGalleryFragment(this),
                new ShareChatGalleryFragment(this),
                new RoposoGalleryFragment(this),
                new SnackVideoFragment(this),
                new FileListFragment(new File(downloads, "/StorySaver/Josh/"), this),
                new FileListFragment(new File(downloads, "/StorySaver/Chingari/"), this),
                new FileListFragment(new File(downloads, "/StorySaver/Mitron/"), this),
                new FileListFragment(new File(downloads, "/StorySaver/Moj/"), this),
                new FileListFragment(new File(downloads, "/StorySaver/Mxtakatak/"), this)};
        // Indexed by pager position like the array above. For example, position 13 reads the
        // fourteenth title, and a shorter array throws ArrayIndexOutOfBoundsException in
        // getPageTitle.
        final String[] titles = getResources().getStringArray(R.array.gallery_pages);
        // With this behaviour flag, only the page on screen reaches the RESUMED state; off-screen
        // pages stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for pages its fragment manager does not
                // already hold, so returning a prebuilt instance here is enough.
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
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        backButton.setOnClickListener(new GalleryBackClickListener(this, 2000));
    }
}
