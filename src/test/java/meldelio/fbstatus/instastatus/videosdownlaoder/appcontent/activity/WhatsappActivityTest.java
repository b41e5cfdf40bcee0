/*
 * Drives WhatsappActivity under Robolectric against files placed in WhatsApp's statuses folder on
 * the emulated external storage. One test walks the whole flow: the two pages' lists, saving a
 * status, the failure toast once its file is gone, playing a video, opening WhatsApp, and
 * reloading after recreation. The helpers turn a list into file names and lay a RecyclerView out
 * so its first row exists.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.gallery.fragments.WhatsappImageFragment;
import app.gallery.fragments.WhatsappVideoFragment;
import app.story.StatusAdapter;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.WhatsappStatusModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {

    @Test
    public void listsStatusesNewestFirstImagesAndVideosApartSavesPlaysAndOpensWhatsapp() throws Exception {
        FakeMediaStore.deviceStorage();
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // Last-modified times set the expected order: new.png at 3,000,000 ms, clip.mp4 at
        // 2,000,000 and old.jpg at 1,000,000. The .txt file should appear on neither page.
        FakeMediaStore.write(statuses, "aaaaaaaaaaaaold.jpg").setLastModified(1_000_000);
        FakeMediaStore.write(statuses, "bbbbbbbbbbbbnew.png").setLastModified(3_000_000);
        FakeMediaStore.write(statuses, "ccccccccccccclip.mp4").setLastModified(2_000_000);
        FakeMediaStore.write(statuses, "dddddddddddd.txt");

        ActivityController<WhatsappActivity> controller = Robolectric.buildActivity(WhatsappActivity.class).setup();
        WhatsappActivity activity = controller.get();
        // Runs the work the activity posted to the main looper during setup, so the fragments have
        // filled their lists before they are read.
        ShadowLooper.idleMainLooper();
        // The test relies on the image page being the first fragment and the video page the
        // second.
        WhatsappImageFragment images = (WhatsappImageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        WhatsappVideoFragment videos = (WhatsappVideoFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Only images appear here, newest first: the png at 3,000,000 ms comes before the jpg at
        // 1,000,000. The mp4 is listed alone on the video page.
        assertArrayEquals(new String[]{"bbbbbbbbbbbbnew.png", "aaaaaaaaaaaaold.jpg"}, names(images.statuses));
        assertArrayEquals(new String[]{"ccccccccccccclip.mp4"}, names(videos.statuses));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        StatusAdapter.StatusViewHolder newest = holder(images.recyclerView);
        newest.downloadButton.performClick();
        // The saved copy is expected under the status name with its first twelve characters
        // dropped, here new.png, and its bytes must equal the original name's text.
        assertEquals("bbbbbbbbbbbbnew.png", new String(Files.readAllBytes(new File(Utils.RootDirectoryWhatsappShow, "new.png").toPath())));
        // a status gone from WhatsApp's folder by then is not reported saved
        new File(images.statuses.get(0).getPath()).delete();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        newest.downloadButton.performClick();
        // The second tap on the same row, made after its source file was deleted, must end in the
        // saved_failed toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saved_failed), ShadowToast.getTextOfLatestToast());

        activity.viewPager.setCurrentItem(1);
        // Tapping play on the first video row should start VideoPlayerActivity, with that status's
        // Uri as a string in the PathVideo extra.
        holder(videos.recyclerView).playIcon.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(videos.statuses.get(0).getUri().toString(), play.getStringExtra("PathVideo"));

        activity.openAppLayout.performClick();
        // Confirming the dialog that openAppLayout opens should lead to WhatsApp's Play Store
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).getNextStartedActivity().getDataString());

        // the system restores the pages, e.g. after it ended the process
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        images = (WhatsappImageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Only old.jpg is left because new.png was deleted above, so the recreated page must read
        // the folder again rather than keep the earlier list.
        assertArrayEquals(new String[]{"aaaaaaaaaaaaold.jpg"}, names(images.statuses));
    }

    private static String[] names(List<WhatsappStatusModel> statuses) {
        List<String> names = new ArrayList<>();
        for (WhatsappStatusModel status : statuses) {
            // Keeps the list's order, so the assertions check ordering as well as membership.
            names.add(new File(status.getPath()).getName());
        }
        return names.toArray(new String[0]);
    }

    private static StatusAdapter.StatusViewHolder holder(RecyclerView recyclerView) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. This pass lays it out in a 480 by 800
        // box.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return (StatusAdapter.StatusViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
    }
}
