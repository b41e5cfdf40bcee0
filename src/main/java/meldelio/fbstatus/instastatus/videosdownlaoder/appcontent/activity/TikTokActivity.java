/*
 * onCreate sets up the shared layout, keeps the API client and wires five listeners, giving the
 * info button a how-to action. onResume refills the field from the launching extra or the
 * clipboard each time the screen returns. A download click checks the text and, when online, shows
 * the progress dialog and calls apiClient.callTiktokVideo with a new VideoObserver. The observer
 * hides the dialog in its callbacks and hands the answer's main video to Utils.startDownload. No
 * page is fetched here; the video link comes only from the API answer.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdGateActivity;
import app.listeners.TikTokBackClickListener;
import app.listeners.TikTokHowToUseClickListener;
import app.listeners.TikTokPrimaryClickListener;
import app.listeners.TikTokSecondaryClickListener;
import app.listeners.TikTokTertiaryClickListener;

import io.reactivex.observers.DisposableObserver;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TiktokModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Screen that takes a TikTok link from the "CopyIntent" extra, the clipboard or typing, then
 * asks the video API (CommonClassForAPI.callTiktokVideo) for it and saves the main video.
 */
public class TikTokActivity extends AdGateActivity {
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Kept from getInstance; when it is null, a valid link does nothing and shows no toast.
     */
    public CommonClassForAPI apiClient;
    /**
     * Set in onCreate and onResume; the observer uses it as the context for the dialog and the
     * download.
     */
    public TikTokActivity activity;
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

        this.backButton.setOnClickListener(new TikTokBackClickListener(this));
        // Unlike the Roposo and SnackVideo screens, the info button stays visible with a how-to
        // listener.
        this.infoButton.setOnClickListener(new TikTokHowToUseClickListener(this));
        this.loginButton.setOnClickListener(new TikTokPrimaryClickListener(this));
        this.pasteButton.setOnClickListener(new TikTokSecondaryClickListener(this));
        this.openAppLayout.setOnClickListener(new TikTokTertiaryClickListener(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.tiktok));
        this.appNameView.setText(getResources().getString(R.string.tiktok_app_name));
    }

    /**
     * Download: the same checks as the home screen, then text containing "tiktok", sent to the
     * video API.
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
                String origurl = urlText;
                // The whole text is searched, not a parsed host, so any link with "tiktok"
                // anywhere, even only in its path, passes. Since no URL object is built, a link
                // without a scheme does not throw here.
                if (!origurl.contains("tiktok")) {
                    Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
                } else if (!new Utils(this.activity).isNetworkAvailable()) {
                    Utils.setToast(this.activity, getResources().getString(R.string.no_net_conn));
                } else if (this.apiClient != null) {
                    // Shown before the call; the VideoObserver callbacks hide it.
                    Utils.showProgressDialog(this.activity);
                    this.apiClient.callTiktokVideo(new VideoObserver(), origurl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so an old link is gone when no source holds a TikTok link.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes priority; if it lacks "tiktok", the field stays empty and
            // the clipboard is not read.
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // getText returns null for a clip item holding only a URI or an intent.
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && text.toString().contains("tiktok")) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("tiktok")) {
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
        Utils.OpenApp(this.activity, "com.zhiliaoapp.musically");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Refilled on every return, so text typed before leaving is overwritten.
        pasteUrlFromClipboard();
    }

    /**
     * Saves the answer's main video when its response code is "200"; every outcome hides the
     * dialog.
     */
    public class VideoObserver extends DisposableObserver<TiktokModel> {
        @Override
        public void onNext(TiktokModel data) {
            Utils.hideProgressDialog(activity);
            try {
                // The code is compared as the string "200". Any other code saves nothing and shows
                // no toast, and a null code or null data throws into the catch, which only prints
                // it.
                if (data.getResponsecode().equals("200")) {
                    // Saved in Utils.RootDirectoryTikTok as "tiktok_<current millis>.mp4".
                    Utils.startDownload(data.getData().getMainvideo(), Utils.RootDirectoryTikTok, activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                    // Cleared only after a download was started, so a failed answer leaves the
                    // link in place for another try.
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request hides the dialog and prints the error, without a toast.
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Hidden on completion as well, so the dialog closes however the stream ends.
            Utils.hideProgressDialog(activity);
        }
    }
}
