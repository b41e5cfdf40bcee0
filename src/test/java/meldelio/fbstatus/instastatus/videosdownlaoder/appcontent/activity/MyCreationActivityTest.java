/*
 * Checks MyCreationActivity's per-section counts and its delete-all paths, and
 * CreationDetailActivity's single-file delete, on folders filled through FakeMediaStore. On API
 * 30+ a delete goes out as one media-store request with request code 1221. The test deletes the
 * files itself, as the system would on confirmation, then delivers RESULT_OK so the screen rereads
 * its folders. A direct dialog-listener call covers the path that deletes files in-process,
 * without the system request.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.listeners.DeleteAllCreationsDialogListener;
import app.story.FileAdapter;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Test
    public void countsEachSectionAndDeleteAllEmptiesOne() throws Exception {
        FakeMediaStore.deviceStorage();
        FakeMediaStore mediaStore = FakeMediaStore.install();
        for (String name : new String[]{"i1.jpg", "i2.jpg", "i3.mp4"}) FakeMediaStore.write(Utils.RootDirectoryInstaShow, name);
        for (String name : new String[]{"w1.jpg", "w2.mp4"}) FakeMediaStore.write(Utils.RootDirectoryWhatsappShow, name);
        FakeMediaStore.write(Utils.RootDirectoryFacebookShow, "f1.mp4");

        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        // Images and videos both count: i3.mp4 is counted with the two jpg files.
        assertEquals("(3 Items)", activity.instaCount.getText().toString());
        assertEquals("(2 Items)", activity.whatsappCount.getText().toString());
        assertEquals("(1 Items)", activity.facebookCount.getText().toString());

        // API 30+: the delete goes to the system as one request for the section's files
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.whatsappDeleteButton.performClick();
        assertEquals(1221, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Compared as sets because the order in which the folder's files are listed is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(new File(Utils.RootDirectoryWhatsappShow, "w1.jpg").getPath(),
                new File(Utils.RootDirectoryWhatsappShow, "w2.mp4").getPath())), new HashSet<>(mediaStore.deleteRequested));
        // Deleted by hand, since the system would delete these only after the user accepts the
        // request.
        for (File file : Utils.RootDirectoryWhatsappShow.listFiles()) file.delete(); // the user confirms
        activity.onActivityResult(1221, Activity.RESULT_OK, null);
        // The emptied section is hidden, while a section that still has files stays shown.
        assertEquals(View.GONE, activity.whatsappLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.instaLayout.getVisibility());

        // the confirm dialog of the Insta section (the path below API 30)
        new DeleteAllCreationsDialogListener((MyCreationActivity.DeleteClickListener) activity.clickListener)
                .onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Utils.RootDirectoryInstaShow.listFiles().length);
        assertEquals(View.GONE, activity.instaLayout.getVisibility());

        // 3 s after the last click, so the back button's click is not debounced.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDetailGridDeletesOneFile() throws Exception {
        FakeMediaStore.deviceStorage();
        FakeMediaStore mediaStore = FakeMediaStore.install();
        File kept = FakeMediaStore.write(Utils.RootDirectoryFacebookShow, "f1.mp4");
        File deleted = FakeMediaStore.write(Utils.RootDirectoryFacebookShow, "f2.jpg");
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Tapping the section starts its detail screen, and that started intent is replayed into
        // CreationDetailActivity.
        creations.facebookLayout.performClick();
        Intent open = shadowOf(creations).getNextStartedActivity();
        CreationDetailActivity activity = Robolectric.buildActivity(CreationDetailActivity.class, open).setup().get();
        assertEquals(2, activity.adapter.getItemCount());

        RecyclerView grid = activity.recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // The row is looked up by the file's index in the activity's list, since listing order is
        // not fixed.
        int row = activity.files.indexOf(deleted);
        ((FileAdapter.FileViewHolder) grid.findViewHolderForAdapterPosition(row)).imDelete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted, so the delete request exists before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(deleted.getPath()), mediaStore.deleteRequested);
        assertEquals(1221, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        deleted.delete(); // the user confirms
        // Only after RESULT_OK does the screen drop the deleted file from files and from the
        // adapter.
        activity.onActivityResult(1221, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(kept), activity.files);
        assertEquals(1, activity.adapter.getItemCount());
    }
}
