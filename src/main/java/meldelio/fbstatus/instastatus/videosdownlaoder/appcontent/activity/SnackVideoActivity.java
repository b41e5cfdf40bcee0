/*
 * Two paths reach the share API. Page links are fetched by VideoFetchTask, whose onPostExecute
 * pulls the short link from the page state and calls fetchShortLink. "sck.io" links call
 * fetchShortLink directly from the click. fetchShortLink builds the query and its signature and
 * hands them to apiClient with a VideoObserver, which saves the first stream the answer lists. The
 * progress dialog is shown before the page fetch and again before the API call, and the callbacks
 * hide it.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdGateActivity;
import app.listeners.SnackVideoFifthViewClickListener;
import app.listeners.SnackVideoFirstViewClickListener;
import app.listeners.SnackVideoFourthViewClickListener;
import app.listeners.SnackVideoThirdViewClickListener;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;
import meldelio.fbstatus.instastatus.videosdownlaoder.util.CPU;

/**
 * Screen that takes a SnackVideo link from the "CopyIntent" extra, the clipboard or typing. A page
 * link is fetched for its short link; a short link (sck.io) goes to the signed share API, whose
 * answer names the video that is saved.
 */
public class SnackVideoActivity extends AdGateActivity {
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Kept from getInstance in onCreate; when it is null, fetchShortLink skips the request and
     * shows no toast.
     */
    public CommonClassForAPI apiClient;
    /**
     * Set from the page state and from the API answer, then reset to empty after each step.
     */
    public String videoUrl;
    /**
     * Set in onCreate and onResume; the inner task and observer use it as the context for dialogs,
     * toasts and downloads.
     */
    public SnackVideoActivity activity;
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
        this.apiClient = CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new SnackVideoFirstViewClickListener(this));
        // Hidden here; this screen sets no how-to listener.
        this.infoButton.setVisibility(View.GONE);
        this.loginButton.setOnClickListener(new SnackVideoThirdViewClickListener(this));
        this.pasteButton.setOnClickListener(new SnackVideoFourthViewClickListener(this));
        this.openAppLayout.setOnClickListener(new SnackVideoFifthViewClickListener(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.snackvideo));
        this.appNameView.setText(getResources().getString(R.string.snackvideo_app_name));
    }

    /**
     * Download: the same checks as the home screen; a "snackvideo" host is fetched for its short
     * link first, an "sck.io" host is a short link already.
     */
    public void onDownloadClick(View view) {
        String urlText = this.urlInput.getText().toString();
        // Empty text gets the enter-URL toast, and text that Patterns.WEB_URL does not match in
        // full gets the valid-URL toast.
        if (urlText.equals("")) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(urlText).matches()) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                Utils.createFileFolder();
                // new URL throws for text without a scheme, and the catch only prints it.
                String host = new URL(urlText).getHost();
                if (host.contains("snackvideo")) {
                    // Only the page path shows the dialog here; fetchShortLink shows its own just
                    // before the request.
                    Utils.showProgressDialog(this.activity);
                    new VideoFetchTask().execute(urlText);
                } else if (host.contains("sck.io")) {
                    fetchShortLink(urlText);
                } else {
                    Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the share API for the short link's video. The short key is the link's last path
     * segment; the query's fixed parts plus shortKey, os and client_key, sorted and joined, are
     * signed by CPU.fetchClock.
     */
    public final void fetchShortLink(String shortUrl) {
        try {
            // getPath drops the query, and split ignores trailing empty strings, so a path
            // "/p/AbC/" gives ["", "p", "AbC"] and shortKey "AbC". An empty path gives an empty
            // shortKey, which is still sent.
            String[] segment = new URI(shortUrl).getPath().split("/");
            String shortKey = segment[segment.length - 1];

            // Each entry goes both into the query string and into the signed text, so adding or
            // changing one alters both.
            List<String> parts = new ArrayList<>();
            parts.add("mod=OnePlus(ONEPLUS A5000)");
            parts.add("lon=0");
            parts.add("country_code=in");
            // The device id part is built from this device's ANDROID_ID.
            parts.add("did=ANDROID_" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            parts.add("app=1");
            parts.add("oc=UNKNOWN");
            parts.add("egid=");
            parts.add("ud=0");
            parts.add("c=GOOGLE_PLAY");
            parts.add("sys=KWAI_BULLDOG_ANDROID_9");
            parts.add("appver=2.7.1.153");
            parts.add("mcc=0");
            parts.add("language=en-in");
            parts.add("lat=0");
            parts.add("ver=2.7");

            // A copy, so the three extra entries below are signed without being added to the
            // query; they go to callSnackVideoData as separate arguments.
            List<String> signedParams = new ArrayList<>(parts);
            signedParams.add("shortKey=" + shortKey);
            signedParams.add("os=android");
            signedParams.add("client_key=CLIENT_KEY_PLACEHOLDER");
            // Sorted in natural String order, so "app=1" comes before "appver=..." because '='
            // sorts below 'v', and "c=GOOGLE_PLAY" comes before "client_key=...". The sorted
            // entries are then joined with no separator.
            Collections.sort(signedParams);
            // The UTF-8 bytes of the joined text and 0 go to CPU.fetchClock, and its result is
            // sent as the sig argument.
            String sig = CPU.fetchClock(this, TextUtils.join("", signedParams).getBytes(Charset.forName("UTF-8")), 0);

            // Offline shows the no-connection toast without a dialog, and the signature goes
            // unused.
            if (!new Utils(this.activity).isNetworkAvailable()) {
                Utils.setToast(this.activity, getResources().getString(R.string.no_net_conn));
            } else if (this.apiClient != null) {
                Utils.showProgressDialog(this.activity);
                // The query keeps the insertion order of parts, joined with "&", unlike the sorted
                // signed text.
                this.apiClient.callSnackVideoData(new VideoObserver(), "https://g-api.snackvideo.com/rest/bulldog/share/get?" + TextUtils.join("&", parts), shortKey, "android", sig, "CLIENT_KEY_PLACEHOLDER");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so an old link is gone when no source matches.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes priority; if it holds neither marker, the field stays empty
            // and the clipboard is not read.
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    // Either "snackvideo" or "sck.io" anywhere in the clip text is enough for it
                    // to be pasted.
                    if (text != null && (text.toString().contains("snackvideo") || text.toString().contains("sck.io"))) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("snackvideo") || value.contains("sck.io")) {
                this.urlInput.setText(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackClick(View view) {
        // Same effect as the system back key.
        onBackPressed();
    }

    public void onPasteClick(View view) {
        pasteUrlFromClipboard();
    }

    public void onOpenAppClick(View view) {
        Utils.OpenApp(this.activity, "com.kwai.bulldog");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Refilled on every return, which overwrites any text typed before leaving.
        pasteUrlFromClipboard();
    }

    /**
     * Loads the page off the main thread; onPostExecute takes the short link from the JSON that
     * the page's window.__INITIAL_STATE__ script holds.
     */
    public class VideoFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... params) {
            try {
                // A network failure returns null, so onPostExecute then throws on the first select
                // and only prints it.
                return Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            // Hidden first, because fetchShortLink may show a new dialog for the API call.
            Utils.hideProgressDialog(activity);
            try {
                String json = "";
                // Scripts are scanned in page order, and only the first one holding the marker is
                // used.
                for (Element script : document.select("script")) {
                    String content = script.data();
                    if (content.contains("window.__INITIAL_STATE__")) {
                        // From the first "{" up to the first "};" (or the script's last "}"),
                        // with the closing brace put back.
                        int end = content.indexOf("};");
                        json = content.substring(content.indexOf("{"), end < 0 ? content.lastIndexOf("}") : end) + "}";
                        break;
                    }
                }
                // When no script has the marker, json stays empty and nothing further happens,
                // with no toast.
                if (!json.equals("")) {
                    JSONObject state = new JSONObject(json);
                    // sharePhoto.mp4Url has to be present: a missing one throws JSONException and
                    // skips the short-link request.
                    videoUrl = state.getJSONObject("sharePhoto").getString("mp4Url");
                    // The video is fetched through the short link, not through mp4Url.
                    fetchShortLink(state.getString("shortUrl"));
                    // Cleared as soon as the request is sent, before its answer arrives.
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Saves the first of photo.main_mv_urls; an answer without it shows the no-media toast. */
    public class VideoObserver extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject data) {
            Utils.hideProgressDialog(activity);
            try {
                // Any missing member on this chain, or an empty main_mv_urls array whose get(0)
                // throws IndexOutOfBoundsException, lands in the catch and shows the no-media
                // toast.
                JsonObject photo = data.get("photo").getAsJsonObject();
                videoUrl = photo.get("main_mv_urls").getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
                // Saved in Utils.RootDirectorySnackVideo as "snackvideo_<current millis>.mp4".
                Utils.startDownload(videoUrl, Utils.RootDirectorySnackVideo, activity, "snackvideo_" + System.currentTimeMillis() + ".mp4");
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_snackvideo));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request only hides the dialog and prints the error; the user gets no toast.
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Also hidden here, so the dialog closes however the stream ends.
            Utils.hideProgressDialog(activity);
        }
    }
}
