/*
 * Builds the Mitron screen in onCreate: it wires buttons to listeners and hides the info button.
 * onResume refills the link field through pasteUrlFromClipboard on every return. onDownloadClick
 * validates the text, turns it into a web.mitron.tv page address and starts VideoFetchTask behind
 * the shared Utils dialog. The task's onPostExecute hides that dialog, reads the video address
 * from the page's JSON into videoUrl and hands it to Utils.startDownload. Unlike the API-backed
 * screens, there is no network check before fetching.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import app.ads.AdGateActivity;
import app.listeners.MitronBackClickListener;
import app.listeners.MitronInitClickListenerOne;
import app.listeners.MitronInitClickListenerThree;
import app.listeners.MitronInitClickListenerTwo;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Screen that takes a Mitron link from the "CopyIntent" extra, the clipboard or typing, then
 * fetches the video's page on web.mitron.tv and saves the video that its __NEXT_DATA__ JSON names.
 */
public class MitronActivity extends AdGateActivity {
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Set from the page's JSON in VideoFetchTask.onPostExecute and reset to "" right after the
     * download starts.
     */
    public String videoUrl;
    public MitronActivity activity;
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
        // The returned client is not kept, since this screen fetches pages itself.
        CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new MitronBackClickListener(this));
        // The info button is hidden on this screen, so it gets no listener.
        this.infoButton.setVisibility(View.GONE);
        this.loginButton.setOnClickListener(new MitronInitClickListenerOne(this));
        this.pasteButton.setOnClickListener(new MitronInitClickListenerTwo(this));
        this.openAppLayout.setOnClickListener(new MitronInitClickListenerThree(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.mitron));
        this.appNameView.setText(getResources().getString(R.string.mitron_app_name));
    }

    /**
     * Download: the same checks as the home screen, then text containing "mitron"; the id is
     * whatever follows the last "=", so "...?id=42" loads https://web.mitron.tv/video/42.
     */
    public void onDownloadClick(View view) {
        String urlText = this.urlInput.getText().toString();
        // Checks run in this order: empty text, then a full match against Patterns.WEB_URL, then a
        // case-sensitive "mitron" substring.
        if (urlText.equals("")) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(urlText).matches()) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                Utils.createFileFolder();
                if (urlText.contains("mitron")) {
                    // VideoFetchTask.onPostExecute hides this dialog whatever the page holds.
                    Utils.showProgressDialog(this.activity);
                    // Splitting on every '=' keeps only the last piece, so "?a=1&id=42" also gives
                    // "42"; a link with no '=' is appended whole after /video/.
                    String[] urlParts = urlText.split("=");
                    new VideoFetchTask().execute("https://web.mitron.tv/video/" + urlParts[urlParts.length - 1]);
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
            // Clearing first means typed text is replaced on every call, and each onResume makes
            // one.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes precedence: if it lacks "mitron", the field stays empty even
            // when the clipboard matches.
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // Only the first clip item is read; an item with no text gives null and is
                    // skipped.
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && text.toString().contains("mitron")) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("mitron")) {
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
        Utils.OpenApp(this.activity, "com.mitron.tv");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on each return to the screen, refilling the field from the extra or clipboard.
        pasteUrlFromClipboard();
    }

    /**
     * Loads the page off the main thread; onPostExecute reads its __NEXT_DATA__ script on the main
     * thread.
     */
    public class VideoFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... params) {
            try {
                // The page is loaded off the main thread; an IOException yields null, which
                // onPostExecute absorbs in its catch.
                return Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            // Hidden first so the dialog closes on every outcome, including a null document, whose
            // select() call throws into the catch.
            Utils.hideProgressDialog(activity);
            try {
                // The video link sits at props.pageProps.video.videoUrl in the page's
                // __NEXT_DATA__ JSON.
                String json = document.select("script[id=\"__NEXT_DATA__\"]").first().html();
                // An empty script skips the download without any message.
                if (!json.equals("")) {
                    JSONObject pageProps = new JSONObject(json).getJSONObject("props").getJSONObject("pageProps");
                    // A missing key anywhere on the path throws JSONException into the catch,
                    // leaving the link in the field.
                    videoUrl = pageProps.getJSONObject("video").getString("videoUrl");
                    // Utils.startDownload saves it under /StorySaver/Mitron/ as
                    // mitron_<millis>.mp4.
                    Utils.startDownload(videoUrl, "/StorySaver/Mitron/", activity, "mitron_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
