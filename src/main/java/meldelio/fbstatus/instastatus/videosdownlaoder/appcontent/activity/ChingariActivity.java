/*
 * Lets the user paste or type a link to a video page whose host contains "chingari", then
 * downloads the video that page points to. On each resume the input is prefilled from the
 * "CopyIntent" extra or the clipboard. A download click checks the text, shows a progress dialog
 * and starts VideoFetchTask. The task fetches the page with Jsoup off the main thread, and on the
 * main thread reads the og:video:secure_url meta tag and passes it to Utils.startDownload. The
 * dialog shown in onDownloadClick is hidden only by that task's onPostExecute, or by the error
 * paths in onDownloadClick.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;

import app.ads.AdGateActivity;
import app.listeners.ChingariBackClickListener;
import app.listeners.ChingariInitClickListenerOne;
import app.listeners.ChingariInitClickListenerTwo;
import app.listeners.ChingariInitClickListenerThree;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class ChingariActivity extends AdGateActivity {
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Set by VideoFetchTask.onPostExecute from the page's meta tag, and reset to "" once a
     * download has been started.
     */
    public String videoUrl;
    /**
     * Always this activity. It is reassigned in onResume and used as the context for Utils calls,
     * including from the inner task.
     */
    public ChingariActivity activity;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_global_ui);
        loadNativeAd();
        openAppLayout = findViewById(R.id.LLOpenApp);
        LinearLayout rlDownload = findViewById(R.id.RLDownloadLayout);
        RelativeLayout rlTopLayout = findViewById(R.id.RLTopLayout);
        urlInput = findViewById(R.id.et_text);
        appIcon = findViewById(R.id.imAppIcon);
        backButton = findViewById(R.id.imBack);
        infoButton = findViewById(R.id.imInfo);
        LinearLayout rlMainLayout = findViewById(R.id.lnr_main);
        loginButton = findViewById(R.id.login_btn1);
        appNameView = findViewById(R.id.tvAppName);
        pasteButton = findViewById(R.id.tv_paste);
        this.activity = this;
        CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        // Read by pasteUrlFromClipboard, which onResume calls after fetching this service again.
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new ChingariBackClickListener(this, (long) 2000));
        this.infoButton.setVisibility(View.GONE);
        this.loginButton.setOnClickListener(new ChingariInitClickListenerOne(this));
        this.pasteButton.setOnClickListener(new ChingariInitClickListenerTwo(this));
        this.openAppLayout.setOnClickListener(new ChingariInitClickListenerThree(this));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.chingari));
        this.appNameView.setText(getResources().getString(R.string.chingari_app_name));

    }

    /**
     * Checks in order: empty text gives the enter_url toast, and text not matching
     * Patterns.WEB_URL gives enter_valid_url. Otherwise the host is parsed and must contain
     * "chingari". For example, a link whose host contains "chingari" starts the task and returns
     * with the dialog still showing. Any other host hides the dialog and shows enter_url.
     */
    public void onDownloadClick(View view) {
        String urlText = this.urlInput.getText().toString();
        if (urlText.equals("")) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(urlText).matches()) {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            Utils.showProgressDialog(this.activity);
            try {
                Utils.createFileFolder();
                String host = new URL(this.urlInput.getText().toString()).getHost();
                if (host.contains("chingari")) {
                    Utils.showProgressDialog(this.activity);
                    // The task takes a one-element String array, which doInBackground casts back
                    // and reads at index 0.
                    new VideoFetchTask().execute(new String[]{this.urlInput.getText().toString()});
                    return;
                }
                Utils.hideProgressDialog(this.activity);
                Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
            } catch (Exception e) {
                // A link with no scheme passes Patterns.WEB_URL but not new URL.
                Utils.hideProgressDialog(this.activity);
                Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills urlInput from the launch intent's "CopyIntent" extra when it is non-empty and contains
     * "chingari". When the extra is "", it uses the text of the first clip item, but only if that
     * text contains "chingari". Any exception thrown inside is caught and printed.
     */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so any path that sets nothing leaves the field empty, including one
            // that ends in the catch.
            this.urlInput.setText("");
            String value = getIntent().getStringExtra("CopyIntent");
            if (value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // Both this branch and the else-if check the first item's text for "chingari"
                    // in the same way, so the MIME type does not change what gets pasted.
                    if (this.clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("chingari")) {
                            this.urlInput.setText(item.getText().toString());
                        }
                        return;
                    } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("chingari")) {
                        this.urlInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }else if (value.contains("chingari")) {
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
        // Hands the package name to Utils.OpenApp.
        Utils.OpenApp(this.activity,"io.chingari.app");
    }




    @Override
    public void onResume() {
        super.onResume();
        this.activity = this ;
        this.clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on every resume, so coming back to this screen replaces whatever the user had
        // typed.
        pasteUrlFromClipboard();

    }

    /**
     * A raw AsyncTask whose input is the page URL. Its result is the parsed Document, or null when
     * the fetch throws IOException.
     */
    public class VideoFetchTask extends AsyncTask {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                this.document = org.jsoup.Jsoup.connect(((String[]) params)[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stays null if the connection failed. The select call in onPostExecute then throws
            // inside its try, so no download starts.
            return this.document;
        }

        @Override
        public void onPostExecute(Object result) {
            Element page = (Document) result;
            // Hidden before parsing, so the dialog closes whether or not a video URL is found.
            Utils.hideProgressDialog(ChingariActivity.this.activity);
            try {
                // Jsoup's first() returns null when no such meta tag exists. The attr call then
                // throws, and the catch swallows it.
                videoUrl = page.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                if (!videoUrl.equals("")) {
                    // Saves under "/StorySaver/Chingari/" as "chingari_" plus the current epoch
                    // milliseconds plus ".mp4", so each download gets a new name.
                    Utils.startDownload(videoUrl, "/StorySaver/Chingari/", activity, "chingari_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
