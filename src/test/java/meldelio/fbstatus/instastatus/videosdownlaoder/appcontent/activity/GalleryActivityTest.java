/*
 * Checks that each of GalleryActivity's fourteen pages lists its own folder's files and that
 * tapping a row opens FullViewActivity on that file. Both hold on first start and after the
 * activity is recreated from saved state. Each folder gets two files whose names carry the page
 * number, so a page showing another page's folder fails the set comparison.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.story.VideoFileAdapter;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void eachPageListsItsFolderAndATapOpensTheFullViewAtThatFile() throws Exception {
        FakeMediaStore.deviceStorage();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Listed in pager order: the nine Utils folders, then five folders under
        // Download/StorySaver.
        File[] folders = {Utils.RootDirectoryInstaShow, Utils.RootDirectoryFacebookShow, Utils.RootDirectoryWhatsappShow,
                Utils.RootDirectoryTikTokShow, Utils.RootDirectoryTwitterShow, Utils.RootDirectoryLikeeShow,
                Utils.RootDirectoryShareChatShow, Utils.RootDirectoryRoposoShow, Utils.RootDirectorySnackVideoShow,
                new File(downloads, "StorySaver/Josh"), new File(downloads, "StorySaver/Chingari"),
                new File(downloads, "StorySaver/Mitron"), new File(downloads, "StorySaver/Moj"),
                new File(downloads, "StorySaver/Mxtakatak")};
        for (int page = 0; page < folders.length; page++) {
            // Page 3, for example, gets 3a.jpg and 3b.mp4.
            FakeMediaStore.write(folders[page], page + "a.jpg");
            FakeMediaStore.write(folders[page], page + "b.mp4");
        }
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        // Moves the clock 3 s ahead so the first tap falls outside the 2 s debounce window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        opensEachPage(controller.get(), folders);
        // the system restores the pages, e.g. after it ended the process: each still works
        GalleryActivity activity = controller.recreate().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        opensEachPage(activity, folders);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    private static void opensEachPage(GalleryActivity activity, File[] folders) {
        for (int page = 0; page < folders.length; page++) {
            activity.viewPager.setCurrentItem(page);
            // Idling lets the selected page's fragment be created and its list filled before it is
            // looked up.
            ShadowLooper.idleMainLooper();
            // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager
            // id>:<position>", which lets the test find the fragment without a reference to the
            // adapter.
            RecyclerView list = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page)
                    .getView().findViewById(R.id.rv_fileList);
            VideoFileAdapter adapter = (VideoFileAdapter) list.getAdapter();
            // Compared as sets because File.listFiles gives no fixed order.
            assertEquals(new HashSet<>(Arrays.asList(new File(folders[page], page + "a.jpg"), new File(folders[page], page + "b.mp4"))),
                    new HashSet<>(adapter.files));

            // measure(0, 0) passes UNSPECIFIED specs; the layout at 480×800 binds the rows, so the
            // view holder at position 1 exists.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            ((VideoFileAdapter.FileViewHolder) list.findViewHolderForAdapterPosition(1)).rl_main.performClick();
            Intent fullView = shadowOf(activity).getNextStartedActivity();
            assertEquals(FullViewActivity.class.getName(), fullView.getComponent().getClassName());
            // The opened screen receives the whole list plus a position, and the entry at that
            // position must be the tapped row's file.
            assertEquals(adapter.files.get(1), ((List<?>) fullView.getSerializableExtra("ImageDataFile")).get(fullView.getIntExtra("Position", -1)));
        }
    }
}
