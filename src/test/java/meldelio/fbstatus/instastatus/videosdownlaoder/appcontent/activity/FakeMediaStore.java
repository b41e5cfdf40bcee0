/*
 * A ContentProvider under the "media" authority that answers the two calls the app makes for API
 * 30+ deletes. query maps a path to an id, and call turns a delete request's URIs back into paths.
 * Ids are indexes into paths, so a request can only name paths queried earlier on the same
 * instance. Static helpers reset the sandbox storage and write the test files.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * The system's "media" provider for the API 30+ delete requests: each queried path gets an id,
 * and a delete request keeps the paths it names.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Every distinct path passed to query, in first-query order; a path's index is its id.
     */
    public final List<String> paths = new ArrayList<>();
    /**
     * Paths named by delete requests, in request order, with repeats kept.
     */
    public final List<String> deleteRequested = new ArrayList<>();

    /**
     * Storage as on a device, for this sandbox's Utils folders: external storage holds the Download
     * folder, the saved folders start empty, and FileProvider forgets the roots of earlier tests.
     */
    public static void deviceStorage() throws IOException {
        // The folder three parents above the Insta folder becomes the external storage root, so
        // the delete below clears every saved folder under it.
        File external = Utils.RootDirectoryInstaShow.getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        FileUtils.deleteDirectory(external);
        // FileProvider keeps resolved path roots in this static map; clearing it makes the next
        // lookup read the new external directory instead of one from an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** A file with some bytes, in dir (made if missing). */
    public static File write(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Each file's contents are the bytes of its own name.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only the first selection argument is read, as the path. A path queried twice keeps its
        // first id: querying "x", then "y", then "x" gives 0, 1, 0.
        if (!paths.contains(args[0])) {
            paths.add(args[0]);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        cursor.addRow(new Object[]{paths.indexOf(args[0])});
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData uris = extras.getParcelable("clip_data");
        for (int i = 0; i < uris.getItemCount(); i++) {
            // Each clip item's URI ends in an id from query, and that id indexes back into paths;
            // an id never handed out throws IndexOutOfBoundsException.
            deleteRequested.add(paths.get(Integer.parseInt(uris.getItemAt(i).getUri().getLastPathSegment())));
        }
        Bundle result = new Bundle();
        // The app starts the PendingIntent stored under "result" as an intent sender request; its
        // action is just the method name.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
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
