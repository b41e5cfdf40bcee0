package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void startDownloadEnqueuesTheUrlIntoItsFolderUnderItsName() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.startDownload("https://scontent.cdninstagram.com/v/clip.mp4", Utils.RootDirectoryInsta, app, "insta_1.mp4");

        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(0);
        assertEquals(Uri.parse("https://scontent.cdninstagram.com/v/clip.mp4"), shadowOf(request).getUri());
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StorySaver/Insta/insta_1.mp4");
        assertEquals(expected, new File(shadowOf(request).getDestination().getPath()));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
    }

    /** Answers the two MediaStore calls that a delete request makes: the file's row, then the request. */
    public static class MediaProvider extends ContentProvider {
        static String queriedPath;
        static ClipData requestedItems;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queriedPath = args[0];
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID});
            cursor.addRow(new Object[]{42L});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("create_delete_request", method);
            requestedItems = extras.getParcelable("clip_data");
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("confirm.delete"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deleteFilesStartsTheMediaStoreDeleteRequestForResultFromApi30() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(Utils.RootDirectoryInstaShow, "insta_1.mp4");
        Intent intent = new Intent().putExtra("pos", 3);

        Utils.deleteFiles(Collections.singletonList(file), 1221, activity, intent);

        assertEquals(file.getAbsolutePath(), MediaProvider.queriedPath);
        assertEquals(1, MediaProvider.requestedItems.getItemCount());
        assertEquals(Uri.parse("content://media/external/file/42"), MediaProvider.requestedItems.getItemAt(0).getUri());
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1221, request.requestCode);
        assertEquals(3, request.fillInIntent.getIntExtra("pos", 0));
    }

    @Test
    public void sharePrefsKeepsAValueAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", SharePrefs.getInstance(app).getString(SharePrefs.SESSIONID));
        SharePrefs.getInstance(app).putString(SharePrefs.SESSIONID, "abc123");
        SharePrefs.getInstance(app).putBoolean(SharePrefs.ISINSTALOGIN, true);
        assertEquals("abc123", SharePrefs.getInstance(app).getString(SharePrefs.SESSIONID));
        assertTrue(SharePrefs.getInstance(app).getBoolean(SharePrefs.ISINSTALOGIN));
    }
}
