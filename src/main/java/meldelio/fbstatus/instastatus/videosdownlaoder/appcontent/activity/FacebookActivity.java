/*
 * Drives two flows from one screen. Download: startDownload shows a progress dialog and starts
 * VideoFetchTask, which fetches the page with Jsoup off the main thread and, back on it, hides the
 * dialog and hands any og:video URL to Utils.startDownload. Stories: onStoriesClick sends the user
 * to LoginActivity until a c_user cookie exists, then posts a StoriesTrayQuery whose owners fill
 * userRecyclerView; onNodeClicked posts a StoriesBucketQuery for one owner and leaves the answer
 * to FacebookStoriesCallback. onResume refills the URL field each time the screen comes back.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import app.ads.AdGateActivity;
import app.callbacks.StoryCallback;
import app.listeners.FacebookActionClickListener;
import app.listeners.FacebookFourthViewClickListener;
import app.listeners.FacebookHowToUseClickListener;
import app.listeners.FacebookOpenAppDialogClickListener;
import app.listeners.FacebookSeventhViewClickListener;
import app.listeners.FacebookStoriesCallback;
import app.listeners.FacebookUrlValidateClickListener;
import app.story.StoryAdapter;
import app.story.UserAdapter;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.EdgesModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.TrayModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Facebook screen: saves the video of a Facebook link (the page's og:video), and lists the
 * stories of the people the logged-in Facebook session follows (owners, then one owner's
 * stories, each viewable and downloadable). The stories come from Facebook's GraphQL endpoint
 * with the cookies that the web view's cookie store holds for Facebook.
 */
public class FacebookActivity extends AdGateActivity implements StoryCallback {
    /**
     * Both GraphQL posts go to this one URL and differ only in fb_api_req_friendly_name and
     * variables.
     */
    public static final String GRAPHQL_URL = "https://www.facebook.com/api/graphql/";
    /**
     * onActivityResult acts only on this request code with RESULT_OK; a cancelled login does
     * nothing.
     */
    public static final int LOGIN_REQUEST = 100;

    /**
     * activity and context both hold this instance, so the anonymous listener and VideoFetchTask
     * can pass it on; onResume sets activity again.
     */
    public FacebookActivity activity;
    public FacebookActivity context;
    public ImageView appIcon;
    public ImageView backButton, infoButton;
    public ImageView loginButton, pasteButton;
    public TextView appNameView, storiesButton;
    public RelativeLayout openAppLayout;
    public EditText urlInput;
    /**
     * Set from the page's og:video in VideoFetchTask and reset to empty once a download has been
     * handed off.
     */
    public String videoUrl;
    public ClipboardManager clipboardManager;
    public ProgressBar progressBar;
    public RecyclerView userRecyclerView;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on each successful tray response.
     */
    public UserAdapter userAdapter;
    public StoryAdapter storyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        loadNativeAd();
        this.activity = this;
        this.context = this;
        openAppLayout = findViewById(R.id.LLOpenApp);
        urlInput = findViewById(R.id.et_text);
        appIcon = findViewById(R.id.imAppIcon);
        backButton = findViewById(R.id.imBack);
        infoButton = findViewById(R.id.imInfo);
        loginButton = findViewById(R.id.login_btn1);
        appNameView = findViewById(R.id.tvAppName);
        pasteButton = findViewById(R.id.tv_paste);
        storiesButton = findViewById(R.id.tv_fb_stories);
        progressBar = findViewById(R.id.progressBar);
        userRecyclerView = findViewById(R.id.rv_users);
        recyclerView = findViewById(R.id.rv_stories);
        // Owners scroll in one horizontal row; stories sit in a two-column grid.
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new FacebookFourthViewClickListener(this, 2000));
        this.infoButton.setOnClickListener(new FacebookHowToUseClickListener(this, 2000));
        this.loginButton.setOnClickListener(new FacebookUrlValidateClickListener(this, 2000));
        this.pasteButton.setOnClickListener(new FacebookActionClickListener(this, 2000));
        this.openAppLayout.setOnClickListener(new FacebookOpenAppDialogClickListener(this, 2000));
        this.storiesButton.setOnClickListener(new FacebookSeventhViewClickListener(this, 2000));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.facebook));
        this.appNameView.setText(getResources().getString(R.string.facebook_app_name));
    }

    /** Download button (after the listener's checks): a link naming Facebook has its page fetched. */
    public void startDownload() {
        String urlText = this.urlInput.getText().toString();
        // The same test as the home screen's fetchFacebook.
        if (urlText.contains("facebook.com") || urlText.contains("fb")) {
            // A text such as "fb.watch/abc" passes the test above through its "fb" part and goes
            // to Jsoup unchanged. The folder is made again before the fetch, and the dialog opened
            // here is hidden in onPostExecute whatever the fetch returns.
            Utils.createFileFolder();
            Utils.showProgressDialog(this.activity);
            new VideoFetchTask().execute(urlText);
        } else {
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    /** Paste button. */
    public void performAction() {
        pasteUrlFromClipboard();
    }

    /** Back button. */
    public void onBackClick(View view) {
        onBackPressed();
    }

    /** Stories button: lists the owners whose stories the session can see. */
    public void onStoriesClick(View view) {
        // getCookie gives null when the store holds nothing for Facebook; without a c_user= entry
        // the session counts as logged out.
        String cookies = CookieManager.getInstance().getCookie("https://www.facebook.com");
        if (cookies == null || !cookies.contains("c_user=")) {
            // Facebook's login page first; its result comes back to onActivityResult.
            startActivityForResult(new Intent(this, LoginActivity.class).putExtra("LoginUrl", "https://www.facebook.com/login/")
                    .putExtra("LoginCookie", "c_user"), LOGIN_REQUEST);
            return;
        }
        // Hidden again in both onResponse and onError.
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(GRAPHQL_URL)
                .addHeaders("Cookie", cookies)
                .addBodyParameter("fb_api_req_friendly_name", "StoriesTrayQuery")
                .addBodyParameter("variables", "{}")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A response lacking data, me or unified_stories_buckets throws
                            // JSONException here; the catch only logs it, so the owner list keeps
                            // its previous adapter.
                            JSONObject buckets = response.getJSONObject("data").getJSONObject("me").getJSONObject("unified_stories_buckets");
                            EdgesModel edgesModel = new Gson().fromJson(buckets.toString(), new TypeToken<EdgesModel>() {
                            }.getType());
                            userAdapter = new UserAdapter(context, edgesModel.getEdgeModel(), activity);
                            userRecyclerView.setAdapter(userAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        // A failed request only logs, so the owner list keeps whatever it showed
                        // before.
                        anError.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onStoriesClick reads the cookie again, so a login that still left no c_user cookie opens
        // the login page once more.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            onStoriesClick(storiesButton);
        }
    }

    /** An owner was tapped: its stories go to FacebookStoriesCallback. */
    @Override
    public void onNodeClicked(int index, NodeModel node) {
        progressBar.setVisibility(View.VISIBLE);
        // The owner id is read from the node's story_bucket_owner object; a node without it throws
        // here, before any request is sent.
        String ownerId = node.getNodeDataModel().getStory_bucket_owner().get("id").getAsString();
        // The id is pasted into the variables text as is: id 123 gives {"bucketID":"123"}. The
        // cookie header is read fresh rather than reused from the tray query.
        AndroidNetworking.post(GRAPHQL_URL)
                .addHeaders("Cookie", CookieManager.getInstance().getCookie("https://www.facebook.com"))
                .addBodyParameter("fb_api_req_friendly_name", "StoriesBucketQuery")
                .addBodyParameter("variables", "{\"bucketID\":\"" + ownerId + "\"}")
                .build()
                .getAsJSONObject(new FacebookStoriesCallback(this));
    }

    /** Instagram trays are not shown here. */
    @Override
    public void onTrayClicked(int index, TrayModel tray) {
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so the field ends empty when neither source holds a matching text.
            this.urlInput.setText("");
            // A non-empty CopyIntent extra wins outright: if it fails the Facebook test the
            // clipboard is not read at all.
            String value = getIntent().getStringExtra("CopyIntent");
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // Only the first clip item counts; getText is null for a non-text item, hence
                    // the check.
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && (text.toString().contains("facebook.com") || text.toString().contains("fb"))) {
                        this.urlInput.setText(text.toString());
                    }
                }
            } else if (value.contains("facebook.com") || value.contains("fb")) {
                this.urlInput.setText(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on each return to the screen, so whatever was typed is replaced by the extra or the
        // clipboard, or cleared.
        pasteUrlFromClipboard();
    }

    /** Loads the page off the main thread; the video is the page's og:video. */
    public class VideoFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... urls) {
            try {
                // A failed fetch returns null; onPostExecute then throws on select and its catch
                // swallows it, so nothing downloads.
                return Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            // Hidden first, so the dialog closes even when no video is found.
            Utils.hideProgressDialog(activity);
            try {
                // first() is null when the page has no og:video meta tag; the resulting exception
                // ends the attempt in the catch below.
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                if (!videoUrl.equals("")) {
                    // Named by the URL's last path segment, as the home screen names it.
                    Utils.startDownload(videoUrl, Utils.RootDirectoryFacebook, activity, new File(new URL(videoUrl).getPath()).getName());
                    // A URL whose path is /v/clip.mp4 and that carries a query is saved as
                    // clip.mp4, since getPath drops the query. The field and videoUrl are cleared
                    // only after the download is handed off.
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
