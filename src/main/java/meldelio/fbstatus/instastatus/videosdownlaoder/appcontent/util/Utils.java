/*
 * Handles the file side of saving media. It provides fixed folders under the public Download
 * directory, queues downloads with DownloadManager, and shows a per-activity progress dialog. It
 * also shares saved files through a FileProvider, deletes them, and opens another app or its store
 * page. Each folder exists twice: as a sub-path string for DownloadManager and as a File for
 * creating and reading the folder. Only isNetworkAvailable needs an instance, for its context.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * Download folders, downloads through DownloadManager, toasts, the progress dialog, sharing and
 * deleting of saved files.
 */
public class Utils {

    /**
     * Sub-paths under the public Download folder, handed to DownloadManager.
     */
    public static String RootDirectoryInsta = "/StorySaver/Insta/";
    /**
     * Every sub-path begins and ends with a slash, because startDownload appends the file name
     * straight onto it.
     */
    public static String RootDirectoryFacebook = "/StorySaver/Facebook/";
    public static String RootDirectoryTwitter = "/StorySaver/Twitter/";
    public static String RootDirectoryTikTok = "/StorySaver/TikTok/";
    public static String RootDirectoryShareChat = "/StorySaver/ShareChat/";
    public static String RootDirectoryRoposo = "/StorySaver/Roposo/";
    public static String RootDirectorySnackVideo = "/StorySaver/SnackVideo/";
    public static String RootDirectoryLikee = "/StorySaver/Likee/";
    public static String RootDirectoryWhatsapp = "/StorySaver/Whatsapp/";

    /**
     * The same folders on the device.
     */
    public static File RootDirectoryInstaShow = downloadFolder(RootDirectoryInsta);
    /**
     * These are computed once when the class loads.
     */
    public static File RootDirectoryFacebookShow = downloadFolder(RootDirectoryFacebook);
    public static File RootDirectoryTwitterShow = downloadFolder(RootDirectoryTwitter);
    public static File RootDirectoryTikTokShow = downloadFolder(RootDirectoryTikTok);
    public static File RootDirectoryShareChatShow = downloadFolder(RootDirectoryShareChat);
    public static File RootDirectoryRoposoShow = downloadFolder(RootDirectoryRoposo);
    public static File RootDirectorySnackVideoShow = downloadFolder(RootDirectorySnackVideo);
    public static File RootDirectoryLikeeShow = downloadFolder(RootDirectoryLikee);
    public static File RootDirectoryWhatsappShow = downloadFolder(RootDirectoryWhatsapp);

    /**
     * One progress dialog per activity.
     */
    private static final Map<Activity, ProgressDialog> progressDialogs = new WeakHashMap<>();

    public Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Builds a File under the public Download directory; "/StorySaver/Insta/" becomes
     * Download/StorySaver/Insta/. Nothing is created on disk here.
     */
    private static File downloadFolder(String subPath) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), subPath);
    }

    /**
     * Creates every folder that does not yet exist, parents included, and leaves existing folders
     * as they are.
     */
    public static void createFileFolder() {
        File[] folders = {RootDirectoryInstaShow, RootDirectoryFacebookShow, RootDirectoryTwitterShow,
                RootDirectoryTikTokShow, RootDirectoryShareChatShow, RootDirectoryRoposoShow,
                RootDirectorySnackVideoShow, RootDirectoryLikeeShow, RootDirectoryWhatsappShow};
        for (File folder : folders) {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    public static void setToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps at most one dialog per activity and never shows one on an activity that is finishing.
     */
    public static void showProgressDialog(Activity activity) {
        ProgressDialog dialog = progressDialogs.get(activity);
        // && binds tighter than ||, so this reads: (a dialog is recorded and showing) or (the
        // activity is finishing).
        if (dialog != null && dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.please_wait));
        dialog.show();
        progressDialogs.put(activity, dialog);
    }

    public static void hideProgressDialog(Activity activity) {
        // The entry is removed whether or not its dialog is showing, so the next
        // showProgressDialog builds a fresh one; with nothing recorded this does nothing.
        ProgressDialog dialog = progressDialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Saves url as Download/dir/fileName, with a notification that stays once it is done.
     */
    public static void startDownload(String url, String dir, Context context, String fileName) {
        // DownloadManager.Request throws IllegalArgumentException for any scheme other than http
        // or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        // The target is Download + dir + fileName; dir "/StorySaver/Insta/" and name "a.mp4" give
        // Download/StorySaver/Insta/a.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * True only when a ConnectivityManager exists and its active network is connected; no active
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Array form for listFiles results; a null array, which listFiles returns for an unreadable
     * folder, becomes an empty list.
     */
    public static void deleteFiles(File[] files, int requestCode, Activity activity, Intent intent) {
        deleteFiles(files == null ? new ArrayList<File>() : Arrays.asList(files), requestCode, activity, intent);
    }

    /**
     * From API 30 the user confirms a MediaStore delete request, whose result reaches
     * activity.onActivityResult with requestCode; intent fills in the request's intent. Below 30
     * the files are deleted here.
     */
    public static void deleteFiles(List<File> files, int requestCode, Activity activity, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (File file : files) {
                file.delete();
            }
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Uri table = MediaStore.Files.getContentUri("external");
        for (File file : files) {
            // Finds each file's MediaStore row by matching its absolute path in the DATA column; a
            // file that MediaStore has not indexed yields no row and is left out.
            try (Cursor cursor = activity.getContentResolver().query(table, new String[]{MediaStore.Files.FileColumns._ID},
                    MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    uris.add(ContentUris.withAppendedId(table, cursor.getLong(0)));
                }
            }
        }
        // With no matching rows, no request is shown and onActivityResult never sees requestCode.
        if (uris.isEmpty()) {
            return;
        }
        PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
        try {
            // The three zeros are flagsMask, flagsValues and extraFlags, so no intent flags
            // change.
            activity.startIntentSenderForResult(request.getIntentSender(), requestCode, intent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*", null);
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*", null);
    }

    /**
     * Targets WhatsApp directly; if it is not installed, startActivity throws
     * ActivityNotFoundException and a toast says so instead.
     */
    public static void shareImageVideoOnWhatsapp(Context context, String path, boolean isVideo) {
        try {
            share(context, path, isVideo ? "video/*" : "image/*", "com.whatsapp");
        } catch (ActivityNotFoundException e) {
            setToast(context, context.getString(R.string.whatsapp_not_installed));
        }
    }

    private static void share(Context context, String path, String type, String packageName) {
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a package the intent goes straight to that app; without one, the user picks an app
        // from a chooser titled share_with.
        if (packageName != null) {
            share.setPackage(packageName);
            context.startActivity(share);
        } else {
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_with)));
        }
    }

    /**
     * Opens the app of packageName, or its store page when it is not installed.
     */
    public static void OpenApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
            return;
        }
        try {
            // The market: scheme needs a store app; when none handles it, the same page opens as a
            // web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
