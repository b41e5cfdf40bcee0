/*
 * Drives FullViewActivity over two saved images, with FakeMediaStore serving the API 30+ delete
 * requests, and checks that the player screen takes its path from the intent. The first test
 * shares, sends and deletes the shown file. Each delete goes through the media store request and
 * only takes effect in onActivityResult. That step drops the file from the pager and finishes the
 * screen once no file is left.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class FullViewActivityTest {

    @Test
    public void sharesAndDeletesTheShownFileAndClosesWhenNoneIsLeft() throws Exception {
        FakeMediaStore.deviceStorage();
        FakeMediaStore mediaStore = FakeMediaStore.install();
        File a = FakeMediaStore.write(Utils.RootDirectoryInstaShow, "a.jpg");
        File b = FakeMediaStore.write(Utils.RootDirectoryInstaShow, "b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(a, b)))
                .putExtra("Position", 1);
        // Position 1 opens the pager on b, so b is the file that gets shared and deleted.
        FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Moves the clock past the 2 s debounce so the first button click is taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));

        activity.findViewById(R.id.imShare).performClick();
        // The share button starts a chooser; the intent it wraps carries the type and the file's
        // content URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/b.jpg"));

        activity.findViewById(R.id.imWhatsapp).performClick();
        // The second button sends the share to one fixed app package.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        confirmDelete(activity);
        assertEquals(Arrays.asList(b.getPath()), mediaStore.deleteRequested);
        // 1221 is the request code of the delete confirmation; the same code is fed back below.
        assertEquals(1221, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Delivered by hand, as if the user had confirmed; only now is b dropped from files.
        activity.onActivityResult(1221, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(a), activity.files);
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertFalse(activity.isFinishing());

        // 2001 ms is just past the 2000 ms debounce window after the previous delete click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        confirmDelete(activity);
        // a was queried after b, so deleteRequested now holds b, then a.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), mediaStore.deleteRequested);
        activity.onActivityResult(1221, Activity.RESULT_OK, null);
        // With the last file removed, the screen finishes.
        assertTrue(activity.isFinishing());
    }

    private static void confirmDelete(FullViewActivity activity) {
        activity.findViewById(R.id.imDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button posted to the main looper, so the delete request is made
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePlayerPlaysItsPath() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("PathVideo", "https://video.example/clip.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals("https://video.example/clip.mp4", shadowOf(videoView).getVideoPath());
    }
}
