/*
 * onCreate sets up the shared layout, keeps the API client and wires five listeners. onResume
 * refills the field from the launching extra or the clipboard each time the screen returns. A
 * download click checks the text, takes the numeric tweet id out of the link and, when online,
 * shows the progress dialog and calls apiClient.callTwitterApi with a new TweetObserver. The
 * observer hides the dialog, picks an image or video entry from the answer and saves it under a
 * name from fileName. The click and the observer share the videoUrl and urlInput fields.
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

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import app.ads.AdGateActivity;
import app.listeners.TwitterBackClickListener;
import app.listeners.TwitterHowToClickListener;
import app.listeners.TwitterInitClickListenerOne;
import app.listeners.TwitterInitClickListenerThree;
import app.listeners.TwitterInitClickListenerTwo;

import io.reactivex.observers.DisposableObserver;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TwitterResponse;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Screen that takes a tweet link from the "CopyIntent" extra, the clipboard or typing, then asks
 * the tweet API (CommonClassForAPI.callTwitterApi) for the tweet's media and saves it.
 */
public class TwitterActivity extends AdGateActivity {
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
     * Holds the chosen entry's link inside onNext and is reset to empty after the download starts.
     */
    public String videoUrl;
    /**
     * Set in onCreate and onResume; the observer uses it as the context for dialogs, toasts and
     * downloads.
     */
    public TwitterActivity activity;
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

        this.backButton.setOnClickListener(new TwitterBackClickListener(this));
        this.infoButton.setOnClickListener(new TwitterHowToClickListener(this));
        this.loginButton.setOnClickListener(new TwitterInitClickListenerOne(this));
        this.pasteButton.setOnClickListener(new TwitterInitClickListenerTwo(this));
        this.openAppLayout.setOnClickListener(new TwitterInitClickListenerThree(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.twitter));
        this.appNameView.setText(getResources().getString(R.string.twitter_app_name));
    }

    /**
     * Download: the same checks as the home screen, then a host containing "twitter.com"; the
     * tweet id is the sixth "/" part of the link, e.g. https://twitter.com/user/status/123?s=20.
     * A link without a numeric id there does nothing.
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
                // A "mobile.twitter.com" host passes too, while any host without "twitter.com"
                // gets the enter-URL toast. Text without a scheme throws in new URL and is only
                // printed.
                if (new URL(urlText).getHost().contains("twitter.com")) {
                    // Boxed so that null can mark an id that could not be read.
                    Long twitterId = null;
                    try {
                        // Index 5 relies on the scheme's "//" producing an empty part, and a link
                        // ending in /status/123/photo/1 still gives 123. Fewer parts throw
                        // ArrayIndexOutOfBoundsException, and a part that is not a number, or is
                        // beyond the long range, throws NumberFormatException; both are swallowed.
                        twitterId = Long.parseLong(urlText.split("\\/")[5].split("\\?")[0]);
                    } catch (Exception ignored) {
                    }
                    if (twitterId == null) {
                        // Returns without a toast or a dialog.
                        return;
                    }
                    // Offline shows the no-connection toast and no dialog.
                    if (!new Utils(this.activity).isNetworkAvailable()) {
                        Utils.setToast(this.activity, getResources().getString(R.string.no_net_conn));
                    } else if (this.apiClient != null) {
                        Utils.showProgressDialog(this.activity);
                        // The id is sent as its decimal string, so leading zeros in the link are
                        // dropped, e.g. "0123" becomes "123".
                        this.apiClient.callTwitterApi(new TweetObserver(), "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", String.valueOf(twitterId));
                    }
                } else {
                    Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so an old link is gone when no source holds a Twitter link.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes priority; if it lacks "twitter.com", the field stays empty
            // and the clipboard is not read.
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && text.toString().contains("twitter.com")) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("twitter.com")) {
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
        Utils.OpenApp(this.activity, "com.twitter.android");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Refilled on every return, so text typed before leaving is overwritten.
        pasteUrlFromClipboard();
    }

    /** The last path segment of the URL, or "<millis>.<ext>" when the URL is malformed. */
    public String fileName(String url, String ext) {
        try {
            // getPath drops the query, so a path "/media/v.mp4" followed by a query gives "v.mp4".
            // ext is used only in the fallback, and a URL with an empty path gives an empty name
            // rather than the fallback.
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            // Only a MalformedURLException reaches this branch, such as one for a link with no
            // scheme or an unknown one.
            return System.currentTimeMillis() + "." + ext;
        }
    }

    /**
     * A first entry typed "image" is saved as it is; otherwise the last entry is taken as the
     * video. No entry at all shows the no-media toast. Every outcome hides the dialog.
     */
    public class TweetObserver extends DisposableObserver<TwitterResponse> {
        @Override
        public void onNext(TwitterResponse data) {
            // Hidden first, so the dialog closes before any toast.
            Utils.hideProgressDialog(activity);
            try {
                // An empty list throws IndexOutOfBoundsException and a null list throws
                // NullPointerException; both reach the catch and show the no-media toast.
                videoUrl = data.getVideos().get(0).getUrl();
                // A null type on the first entry also throws into the catch, so nothing is saved
                // even though its link was read.
                if (data.getVideos().get(0).getType().equals("image")) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryTwitter, activity, fileName(videoUrl, "jpg"));
                } else {
                    // For an answer with three entries whose first is not an image, index 2 is
                    // taken.
                    videoUrl = data.getVideos().get(data.getVideos().size() - 1).getUrl();
                    Utils.startDownload(videoUrl, Utils.RootDirectoryTwitter, activity, fileName(videoUrl, "mp4"));
                }
                // Reset so the next answer starts from empty; the field is cleared as well.
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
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
            // Hidden on completion too, so the dialog closes however the stream ends.
            Utils.hideProgressDialog(activity);
        }
    }
}
