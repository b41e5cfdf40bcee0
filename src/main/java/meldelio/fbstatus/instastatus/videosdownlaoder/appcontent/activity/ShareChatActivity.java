/*
 * Activity screen that takes a ShareChat post link, fetches the page with Jsoup off the UI thread,
 * reads its og:video:secure_url meta tag and passes that address to Utils.startDownload for the
 * ShareChat folder. onCreate binds the views and click listeners. onResume and the paste button
 * both run pasteFromClipboard, which fills the text field from a "CopyIntent" extra or the
 * clipboard when the text contains "sharechat". onDownloadClick checks that the text is non-empty,
 * is a web URL and has a host containing "sharechat" before starting DownloadTask, whose
 * onPostExecute closes the progress dialog and clears the field once a download starts.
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
import app.listeners.ShareChatBackClickListener;
import app.listeners.ShareChatFirstViewClickListener;
import app.listeners.ShareChatSecondViewClickListener;
import app.listeners.ShareChatThirdViewClickListener;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

import org.jsoup.Jsoup;

public class ShareChatActivity extends AdGateActivity {
    public EditText urlEditText;

    public ImageView loginButton;
    public ImageView backButton;
    public RelativeLayout openAppLayout;
    public TextView appNameView;
    public ImageView appIconView;
    public ImageView infoButton;
    public ImageView pasteButton;
    /**
     * Filled from the meta tag in onPostExecute and reset to "" once a download has been started.
     */
    public String videoUrl;
    /**
     * Set in onCreate and again in onResume; used as the Context for every Utils call, including
     * those made from the inner task.
     */
    public ShareChatActivity hostActivity;
    /**
     * Fetched again in onResume so pasteFromClipboard, which runs right after, always has a
     * manager to read.
     */
    public ClipboardManager clipboardManager;

    /** Loads the shared page and downloads the video named in its og:video meta tag. */
    public class DownloadTask extends AsyncTask {
        /**
         * Stays null when the fetch throws, so doInBackground then returns null.
         */
        public Document document;

        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // onDownloadClick passes a one-element String[] holding the typed link; get()
                // performs the HTTP GET and parses the response as HTML.
                this.document = Jsoup.connect(((String[]) params)[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this.document;
        }

        @Override
        public void onPostExecute(Object result) {
            Element page = (Document) result;
            // The dialog is hidden before parsing, so it also closes when the page is missing or
            // has no video tag.
            Utils.hideProgressDialog(hostActivity);
            try {
                // A null page, or no matching tag (first() then gives null), throws
                // NullPointerException, which the outer catch only prints; the field then keeps
                // its text.
                videoUrl = page.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                if (!videoUrl.equals("")) {
                    try {
                        // The millisecond timestamp makes each file name differ between downloads
                        // started at different moments.
                        Utils.startDownload(videoUrl, Utils.RootDirectoryShareChat, hostActivity, "sharechat_" + System.currentTimeMillis() + ".mp4");
                        videoUrl = "";
                        // Clearing the field after a started download keeps the same link from
                        // being submitted twice by accident.
                        urlEditText.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDownloadClick(View view) {
        String input = this.urlEditText.getText().toString();
        // An empty field gets the enter_url prompt, while text that fails Patterns.WEB_URL gets
        // enter_valid_url.
        if (input.equals("")) {
            Utils.setToast(this.hostActivity, getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(input).matches()) {
            Utils.showProgressDialog(this.hostActivity);
            try {
                Utils.createFileFolder();
                URL url = new URL(this.urlEditText.getText().toString());
                // Substring test on the host: a link whose host is "sharechat.com" passes, while a
                // link to any other host skips the task and gets the enter_url toast.
                if (url.getHost().contains("sharechat")) {
                    Utils.showProgressDialog(this.hostActivity);
                    new DownloadTask().execute(new String[]{this.urlEditText.getText().toString()});
                    // Returning here skips the hide below; the dialog stays open until
                    // onPostExecute closes it.
                    return;
                }
                Utils.hideProgressDialog(this.hostActivity);
                Utils.setToast(this.hostActivity, getResources().getString(R.string.enter_url));
            } catch (Exception e) {
                // A malformed URL, such as a link with no scheme, or a failing folder creation
                // ends here: the dialog closes and the link is refused.
                Utils.hideProgressDialog(this.hostActivity);
                Utils.setToast(this.hostActivity, getResources().getString(R.string.enter_valid_url));
                e.printStackTrace();
            }
        } else {
            Utils.setToast(this.hostActivity, getResources().getString(R.string.enter_valid_url));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_global_ui);
        this.urlEditText = findViewById(R.id.et_text);
        this.loginButton = findViewById(R.id.login_btn1);
        this.backButton = findViewById(R.id.imBack);
        this.pasteButton = findViewById(R.id.tv_paste);
        this.appIconView = findViewById(R.id.imAppIcon);
        this.appNameView = findViewById(R.id.tvAppName);
        this.infoButton = findViewById(R.id.imInfo);
        this.openAppLayout = findViewById(R.id.LLOpenApp);
        loadNativeAd();
        this.hostActivity = this;
        RelativeLayout topLayout = findViewById(R.id.RLTopLayout);
        LinearLayout downloadLayout = findViewById(R.id.RLDownloadLayout);
        LinearLayout mainLayout = findViewById(R.id.lnr_main);

        CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) this.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.backButton.setOnClickListener(new ShareChatBackClickListener(this));
        // The info button has no use on this screen, so it is removed from the layout.
        this.infoButton.setVisibility(View.GONE);

        this.loginButton.setOnClickListener(new ShareChatFirstViewClickListener(this));

        this.pasteButton.setOnClickListener(new ShareChatSecondViewClickListener(this));
        this.openAppLayout.setOnClickListener(new ShareChatThirdViewClickListener(this));
        this.appIconView.setImageDrawable(getResources().getDrawable(R.drawable.sharechat));
        this.appNameView.setText(getResources().getString(R.string.sharechat_app_name));
    }

    public final void pasteFromClipboard() {
        try {
            // Cleared first so an old link does not stay when neither the extra nor the clipboard
            // matches.
            this.urlEditText.setText("");
            // getStringExtra gives null when the extra is absent; equals then throws and the outer
            // catch leaves the field empty.
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                // With nothing on the clipboard the field stays blank.
                if (!this.clipboardManager.hasPrimaryClip()) {
                    return;
                }
                // Only the first clip item is read, and only when it contains "sharechat"; other
                // text is ignored.
                if (this.clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                    String clipText = item.getText().toString();
                    if (clipText.contains("sharechat")) {
                        this.urlEditText.setText(item.getText().toString());
                        return;
                    }
                    return;
                }
                // Clips that are not declared plain text still have their first item's text read;
                // a null text throws and is caught below.
                if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sharechat")) {
                    this.urlEditText.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (stringExtra.contains("sharechat")) {
                // A non-empty extra takes priority over the clipboard, but only when it mentions
                // "sharechat".
                this.urlEditText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPasteClick(View view) {
        pasteFromClipboard();
    }

    public void onOpenAppClick(View view) {
        // Launches the app by its package name through Utils.OpenApp.
        Utils.OpenApp(hostActivity, "in.mohalla.sharechat");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hostActivity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Running on every resume lets a link copied in another app fill the field when the user
        // comes back.
        pasteFromClipboard();
    }
}
