/*
 * Two flows share the view fields and the API client. In the first, a stored login flag leads
 * showLoggedIn to call refresh, which requests the stories tray with the stored COOKIES value and
 * fills a horizontal list. Tapping a tray reaches onTrayClicked through StoryCallback; it fetches
 * that user's feed into a two-column grid. In the second, downloadFromUrl strips the query from a
 * pasted post link and requests its JSON with a cookie built from USERID and SESSIONID.
 * ResponseCallback parses the reply and calls download once per item. Every request shows the
 * progress dialog first and hides it in each of its callbacks.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;

import app.ads.AdGateActivity;
import app.callbacks.StoryCallback;
import app.listeners.InstagramBackClickListener;
import app.listeners.InstagramHowToClickListener;
import app.listeners.InstagramLoginClickListener;
import app.listeners.InstagramLogoutClickListener;
import app.listeners.InstagramOpenAppClickListener;
import app.listeners.InstagramRefreshClickListener;
import app.listeners.InstagramResponseTypeToken;
import app.listeners.InstagramUrlSubmitClickListener;
import app.story.ReelItemAdapter;
import app.story.TrayAdapter;
import io.reactivex.observers.DisposableObserver;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.Edge;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.EdgeSidecarToChildren;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.ResponseModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.FullDetailModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.StoryModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.TrayModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.SharePrefs;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Instagram screen: saves the photos and videos of a post link, and once logged in
 * (LoginActivity, request code 100) lists the stories tray of the people the account follows;
 * a tray opens that user's stories, each playable, viewable and downloadable.
 */
public class InstagramActivity extends AdGateActivity implements StoryCallback {
    /**
     * activity and context both hold this. activity is assigned again on every onResume.
     */
    public InstagramActivity activity;
    public InstagramActivity context;
    public ImageView appIcon;
    public ImageView backButton, infoButton, loginButton;
    public TextView appNameView, viewStoriesText, loggedOutView, loggedInView;
    public RelativeLayout openAppLayout;
    public LinearLayout loggedInLayout, loggedOutLayout;
    public SwitchCompat loginSwitch;
    public EditText urlEditText;
    public RecyclerView trayRecyclerView, storyRecyclerView;
    /**
     * Obtained once in onCreate and used by refresh, onTrayClicked and downloadFromUrl alike.
     */
    public CommonClassForAPI apiClient;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
        loadNativeAd();
        this.activity = this;
        this.context = this;
        openAppLayout = findViewById(R.id.LLOpenApp);
        urlEditText = findViewById(R.id.et_text);
        appIcon = findViewById(R.id.imAppIcon);
        backButton = findViewById(R.id.imBack);
        infoButton = findViewById(R.id.imInfo);
        loginButton = findViewById(R.id.login_btn1);
        appNameView = findViewById(R.id.tvAppName);
        viewStoriesText = findViewById(R.id.tv_view_stories);
        loginSwitch = findViewById(R.id.SwitchLogin);
        loggedInView = findViewById(R.id.tv_refresh);
        loggedInLayout = findViewById(R.id.LLLoggedIn);
        loggedOutView = findViewById(R.id.tv_login);
        loggedOutLayout = findViewById(R.id.LLLoggedOut);
        trayRecyclerView = findViewById(R.id.rv_tray);
        storyRecyclerView = findViewById(R.id.rv_story);
        // Trays scroll horizontally in a single row, while a user's stories fill a two-column grid
        // below.
        trayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        storyRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        apiClient = CommonClassForAPI.getInstance(this);
        // Run before any download is started from this screen.
        Utils.createFileFolder();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        this.backButton.setOnClickListener(new InstagramBackClickListener(this, 2000));
        this.infoButton.setOnClickListener(new InstagramHowToClickListener(this, 2000));
        this.loginButton.setOnClickListener(new InstagramUrlSubmitClickListener(this, 2000));
        this.openAppLayout.setOnClickListener(new InstagramOpenAppClickListener(this, 2000));
        this.loggedOutView.setOnClickListener(new InstagramLoginClickListener(this, 2000));
        this.loginSwitch.setOnClickListener(new InstagramLogoutClickListener(this, 2000));
        this.loggedInView.setOnClickListener(new InstagramRefreshClickListener(this, 2000));

        this.appIcon.setImageDrawable(getResources().getDrawable(R.drawable.instagram));
        this.appNameView.setText(getResources().getString(R.string.instagram_app_name));

        // With the stored flag set, the logged-in views appear and the tray loads during creation.
        // Otherwise only the switch is unchecked, and the logged-out views keep their layout
        // visibility.
        if (SharePrefs.getInstance(this.activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            showLoggedIn();
        } else {
            loginSwitch.setChecked(false);
        }
    }

    /** LoginActivity's result: a stored login shows the stories views and loads the tray. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoggedIn();
        } else if (requestCode == 100) {
            // a login left unfinished: the switch shows the stored state again
            loginSwitch.setChecked(SharePrefs.getInstance(this.activity).getBoolean(SharePrefs.ISINSTALOGIN));
        }
    }

    public void showLoggedIn() {
        // setChecked does not perform a click, so checking the switch here does not run the
        // InstagramLogoutClickListener attached to it.
        loginSwitch.setChecked(true);
        loggedOutView.setVisibility(View.GONE);
        loggedOutLayout.setVisibility(View.GONE);
        loggedInView.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.VISIBLE);
        viewStoriesText.setTextColor(getResources().getColor(R.color.black));
        viewStoriesText.setText(getResources().getText(R.string.insta_stories));
        // Comes last, after the logged-in views are visible, so the tray result lands in a shown
        // list.
        refresh();
    }

    /** Loads the stories tray with the stored cookies. */
    public void refresh() {
        // Returning before showProgressDialog means no dialog is left open when there is no stored
        // login.
        if (!SharePrefs.getInstance(this.activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            return;
        }
        // hideProgressDialog is called in onNext and again in onComplete, so a successful load
        // calls it twice.
        Utils.showProgressDialog(this.activity);
        apiClient.getStories(new DisposableObserver<StoryModel>() {
            @Override
            public void onNext(StoryModel storyModel) {
                Utils.hideProgressDialog(activity);
                // Each refresh installs a new adapter rather than updating the old one. The tray
                // list shown is always the latest reply.
                trayRecyclerView.setAdapter(new TrayAdapter(context, storyModel.getTray(), activity));
            }

            @Override
            public void onError(Throwable e) {
                Utils.hideProgressDialog(activity);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                Utils.hideProgressDialog(activity);
            }
        }, SharePrefs.getInstance(this.activity).getString(SharePrefs.COOKIES));
    }

    /** A tray was tapped: its user's stories replace the story list. */
    @Override
    public void onTrayClicked(int index, TrayModel tray) {
        Utils.showProgressDialog(this.activity);
        apiClient.getFullDetailFeed(new DisposableObserver<FullDetailModel>() {
            @Override
            public void onNext(FullDetailModel model) {
                Utils.hideProgressDialog(activity);
                // The grid is replaced wholesale, so tapping another tray swaps in that user's
                // stories.
                storyRecyclerView.setAdapter(new ReelItemAdapter(context, model.getReel_feed().getItems(), activity));
            }

            @Override
            public void onError(Throwable e) {
                Utils.hideProgressDialog(activity);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                Utils.hideProgressDialog(activity);
            }
        }, String.valueOf(tray.getUser().getPk()), SharePrefs.getInstance(this.activity).getString(SharePrefs.COOKIES));
    }

    /** Facebook story owners are not shown here. */
    @Override
    public void onNodeClicked(int index, NodeModel node) {
    }

    /** The post's JSON ("?__a=1", with the login cookie), as the home screen fetches it. */
    public void downloadFromUrl(String url) {
        String postApiUrl = "";
        try {
            // Only malformed syntax, such as a space in the link, throws here. An empty or
            // relative string parses without error.
            URI uri = new URI(url);
            postApiUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
            return;
        }
        // Checked after parsing and before the dialog, so neither a bad link nor a missing
        // connection opens the dialog.
        if (!new Utils(this.activity).isNetworkAvailable()) {
            Utils.setToast(this.activity, getResources().getString(R.string.no_net_conn));
            return;
        }
        Utils.showProgressDialog(this.activity);
        // This cookie is assembled from two stored values. The stories calls use the single stored
        // COOKIES string instead.
        String cookie = "ds_user_id=" + SharePrefs.getInstance(this.activity).getString(SharePrefs.USERID)
                + "; sessionid=" + SharePrefs.getInstance(this.activity).getString(SharePrefs.SESSIONID);
        apiClient.callResult(new ResponseCallback(), postApiUrl + "?__a=1", cookie);
    }

    /** A post's JSON: each item of a sidecar, or the single item, is downloaded. */
    public class ResponseCallback extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject data) {
            Utils.hideProgressDialog(activity);
            try {
                ResponseModel responseModel = new Gson().fromJson(data.toString(), new InstagramResponseTypeToken(this).getType());
                // Any missing level in this chain throws inside the try. The catch then only logs
                // it, and the field keeps its text.
                EdgeSidecarToChildren sidecar = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (sidecar != null) {
                    List<Edge> edges = sidecar.getEdges();
                    for (Edge edge : edges) {
                        if (edge.getNode().isIs_video()) {
                            download(edge.getNode().getVideo_url(), ".mp4");
                        } else {
                            // Takes the last display resource: with three entries, index 2. An
                            // empty list throws IndexOutOfBoundsException into the catch, and
                            // items already started keep downloading.
                            download(edge.getNode().getDisplay_resources().get(edge.getNode().getDisplay_resources().size() - 1).getSrc(), ".png");
                        }
                    }
                } else if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                    download(responseModel.getGraphql().getShortcode_media().getVideo_url(), ".mp4");
                } else {
                    download(responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc(), ".png");
                }
                // Reached only after every download call has returned, so a parse failure part-way
                // leaves the link in place for another try.
                urlEditText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }
    }

    /** Named by the URL's last path segment, as the home screen names it. */
    public void download(String url, String fallbackExtension) {
        String fileName;
        try {
            fileName = new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            // Only MalformedURLException leads here. The name is the current millisecond count
            // followed by the given extension, ".mp4" or ".png".
            fileName = System.currentTimeMillis() + fallbackExtension;
        }
        Utils.startDownload(url, Utils.RootDirectoryInsta, this.activity, fileName);
    }

    /** Fills the field from a non-empty "CopyIntent" extra, else from the clipboard's first item. */
    public final void pasteUrlFromClipboard() {
        try {
            // Cleared first, so a clipboard or extra without "instagram.com" leaves the field
            // empty.
            this.urlEditText.setText("");
            // A non-empty extra wins even when it holds no Instagram link; in that case the
            // clipboard is not read at all.
            String value = getIntent().getStringExtra("CopyIntent");
            if (value == null || value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    // Only the first item is read. A clip without text, such as a bare URI, gives
                    // null and is skipped.
                    CharSequence text = this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && text.toString().contains("instagram.com")) {
                        this.urlEditText.setText(text.toString());
                    }
                }
            } else if (value.contains("instagram.com")) {
                this.urlEditText.setText(value);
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
        // Runs on every resume, so text typed before leaving the screen is replaced by the extra
        // or the clipboard on return.
        pasteUrlFromClipboard();
    }
}
