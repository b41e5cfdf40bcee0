/*
 * Builds the Likee download screen in onCreate, wiring its buttons to listeners and preparing one
 * horizontal progress dialog that every download reuses. onResume refills the link field through
 * pasteUrlFromClipboard each time the screen shows. onDownloadClick validates the text and starts
 * VideoFetchTask. Its onPostExecute reads the video address from the fetched page into videoUrl
 * and starts DownloadTask. DownloadTask copies the video to disk, drives the shared
 * progressDialog, and on success hands the file to the media scanner. The tasks reach the screen's
 * fields through the inner-class link and through activity.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AdGateActivity;
import app.listeners.LikeeBackClickListener;
import app.listeners.LikeeCancelClickListener;
import app.listeners.LikeeFirstViewClickListener;
import app.listeners.LikeeHowToUseClickListener;
import app.listeners.LikeeMediaScanListener;
import app.listeners.LikeeSecondViewClickListener;
import app.listeners.LikeeThirdViewClickListener;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Screen that takes a Likee link from the "CopyIntent" extra, the clipboard or typing, fetches the
 * linked page for the video that its window.data names, and downloads that video itself into
 * Likee's folder behind a progress dialog that can cancel it.
 */
public class LikeeActivity extends AdGateActivity {
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Set from the page's JSON in VideoFetchTask.onPostExecute and reset to "" once DownloadTask
     * has been started with it.
     */
    public String videoUrl;
    /**
     * Built once in onCreate and shared by every DownloadTask; its 0 to 100 range matches the
     * percentage DownloadTask publishes.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds only the most recently started download; starting another replaces the reference.
     */
    public DownloadTask downloadTask;
    /**
     * Reassigned in onResume as well; the tasks and the Utils calls use it as their context.
     */
    public LikeeActivity activity;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_global_ui);
        loadNativeAd();
        openAppLayout = findViewById(R.id.LLOpenApp);
        urlInput = findViewById(R.id.et_text);
        appIcon = findViewById(R.id.imAppIcon);
        backButton = findViewById(R.id.imBack);
        infoButton = findViewById(R.id.imInfo);
        loginButton = findViewById(R.id.login_btn1);
        appNameView = findViewById(R.id.tvAppName);
        pasteButton = findViewById(R.id.tv_paste);
        this.activity = this;
        CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new LikeeBackClickListener(this));
        this.infoButton.setOnClickListener(new LikeeHowToUseClickListener(this));
        this.loginButton.setOnClickListener(new LikeeFirstViewClickListener(this));
        this.pasteButton.setOnClickListener(new LikeeSecondViewClickListener(this));
        this.openAppLayout.setOnClickListener(new LikeeThirdViewClickListener(this));

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.sites_downloading));
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Max 100 matches the whole-number percentage fed in by DownloadTask.onProgressUpdate.
        this.progressDialog.setMax(100);
        // Not cancelable, so back presses and outside touches leave it showing; its negative
        // button is the only control on it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new LikeeCancelClickListener(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.likee));
        this.appNameView.setText(getResources().getString(R.string.likee_app_name));
    }

    /** Download: the same checks as the home screen, then text containing "likee". */
    public void onDownloadClick(View view) {
        String urlText = this.urlInput.getText().toString();
        // Checks run in this order: empty text, then a full match against Patterns.WEB_URL, so a
        // link with a leading space fails, then a case-sensitive "likee" substring.
        if (urlText.equals("")) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(urlText).matches()) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                Utils.createFileFolder();
                if (urlText.contains("likee")) {
                    // This shared Utils dialog covers only the page fetch;
                    // VideoFetchTask.onPostExecute hides it before DownloadTask shows its own
                    // progress dialog.
                    Utils.showProgressDialog(this.activity);
                    new VideoFetchTask().execute(urlText);
                } else {
                    Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Clearing first means anything typed is lost whenever this runs, which includes every
            // onResume.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes precedence: if it lacks "likee", the field stays empty even
            // when the clipboard holds a matching link.
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // Only the first clip item is read; an item with no text gives null and is
                    // skipped.
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && text.toString().contains("likee")) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("likee")) {
                this.urlInput.setText(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPasteClick(View view) {
        pasteUrlFromClipboard();
    }

    public void onOpenAppClick(View view) {
        Utils.OpenApp(this.activity, "video.like");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs after onCreate and on every return to the screen, so the field is refilled from the
        // extra or clipboard each time.
        pasteUrlFromClipboard();
    }

    /** The page's "window.data = {...};" line, which holds the video's address. */
    public Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");

    /** Loads the page off the main thread; onPostExecute starts the download on the main thread. */
    public class VideoFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... params) {
            try {
                // The page is fetched off the main thread; an IOException yields null, which
                // onPostExecute absorbs in its catch.
                return Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            // Hidden before anything can fail, so the dialog closes on every outcome, including a
            // null document, whose outerHtml() call throws into the catch below.
            Utils.hideProgressDialog(activity);
            try {
                // The last "window.data = {...};" on the page wins.
                Matcher matcher = windowDataPattern.matcher(document.outerHtml());
                // If the pattern never matches, json stays "" and the JSONObject constructor
                // throws, so nothing downloads.
                String json = "";
                while (matcher.find()) {
                    // The pattern needs exactly one space before optional whitespace, so
                    // "window.data=" with no space is not found; this line strips the prefix and
                    // every ';', leaving the object text.
                    json = matcher.group().replaceFirst("window.data = ", "").replace(";", "");
                }
                // Every "_4" in the address is removed before use; a missing "video_url" key
                // throws into the catch.
                videoUrl = new JSONObject(json).getString("video_url").replace("_4", "");
                if (!videoUrl.equals("")) {
                    downloadTask = new DownloadTask();
                    downloadTask.execute(videoUrl);
                    // The task already holds the address in its params, so the field can be reset
                    // at once.
                    videoUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the video into Utils.RootDirectoryLikeeShow as likee_<millis>.mp4, showing its
     * progress; a cancelled or failed download leaves no file. A finished one is handed to the
     * media scanner.
     */
    public class DownloadTask extends AsyncTask<String, Integer, File> {
        @Override
        public void onPreExecute() {
            // The dialog is reused across downloads, so it is reset to 0 or it would open at the
            // last value.
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        public File doInBackground(String... params) {
            // No file exists on disk until the FileOutputStream below opens it.
            File file = new File(Utils.RootDirectoryLikeeShow, "likee_" + System.currentTimeMillis() + ".mp4");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // A non-200 answer returns before the output stream opens, so no file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // The server may send no length, which gives -1; then no progress is published and
                // the bar stays at 0.
                int length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    long total = 0;
                    int count;
                    // Cancellation is checked before each 4 KB read, so a cancel stops the copy
                    // within one buffer.
                    while (!isCancelled() && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        total += count;
                        if (length > 0) {
                            // total is a long so total * 100 can't overflow: 1,500,000 of
                            // 6,000,000 bytes gives 150,000,000 / 6,000,000 = 25.
                            publishProgress((int) (total * 100 / length));
                        }
                    }
                }
                // The try-with-resources has closed both streams by now, so the partial file can
                // be deleted.
                if (isCancelled()) {
                    file.delete();
                    return null;
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes whatever was written before the failure; the null result makes
                // onPostExecute skip the scan and toast.
                file.delete();
                return null;
            } finally {
                if (connection != null) {
                    // Runs on every path, the early non-200 return included.
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the percentage passed to publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(File file) {
            // After cancel(), AsyncTask calls onCancelled instead of this method, so this
            // dismissal, scan and toast happen only for downloads that were not cancelled.
            progressDialog.dismiss();
            if (file != null) {
                // With null MIME types, the scanner infers the type from the .mp4 extension.
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new LikeeMediaScanListener(new LikeeScanToken()));
                Utils.setToast(activity, getResources().getString(R.string.saved_to) + " " + file.getPath());
                // Cleared only on success, so a failed download leaves the link in the field for
                // another try.
                urlInput.setText("");
            }
        }
    }

    /** What the media scan of a finished download hands to LikeeMediaScanListener. */
    public static final class LikeeScanToken {
    }
}
