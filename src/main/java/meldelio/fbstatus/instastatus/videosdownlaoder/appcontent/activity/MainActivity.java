package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import androidx.core.app.NotificationCompat;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners2.DebouncedClickListener;
import app.ads.AdGateActivity;
import app.listeners.MainActionClickListener;
import app.listeners.MainClipboardListener;
import app.listeners.MainResponseTypeToken;
import app.listeners.MainUrlClickListener;

import org.json.JSONObject;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.api.CommonClassForAPI;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.Edge;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.EdgeSidecarToChildren;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.ResponseModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TiktokModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.TwitterResponse;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.AppLangSessionManager;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.SharePrefs;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;
import meldelio.fbstatus.instastatus.videosdownlaoder.util.CPU;

/**
 * Home screen. It routes a shared or pasted link to a per-service screen once storage permissions
 * are held, and it holds the fetch-and-download helpers for each service. All fetch callbacks
 * write through the shared videoUrl/imageUrl fields and clear urlInput after a download starts.
 */
public class MainActivity extends AdGateActivity {

    /**
     * No case in checkPermissionAndRun or onRequestPermissionsResult matches this code, so it only
     * asks for the permissions and opens nothing.
     */
    public static final int defaultRequestCode = 0;
    //main ui
    public ImageView loginButton, whatsappButton, pasteButton, galleryButton;
    public ImageView facebookButton, instagramButton;
    public ImageView backButton;
    public MainActivity activity;
    //Variables
    public EditText urlInput;
    public CommonClassForAPI apiClient;
    public ClipboardManager clipboardManager;

    /**
     * extra keeps the last intent extra key seen. notiText is the URL handed to each service
     * screen as "CopyIntent"; it is empty unless the current key was EXTRA_TEXT.
     */
    public String extra = "";
    public String notiText = "";
    public String sharedText = "";
    public String pendingUrl;
    public MainClipboardListener clipboardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadNativeAd();

        //Main layer
        backButton = findViewById(R.id.imBack);

        LinearLayout lnDownload = findViewById(R.id.RLDownloadLayout);
        RelativeLayout rlTop = findViewById(R.id.RLTopLayout);
        urlInput = findViewById(R.id.et_text);
        LinearLayout lnMain = findViewById(R.id.lnr_main);

        loginButton = findViewById(R.id.login_btn1);
        galleryButton = findViewById(R.id.rvGallery);
        facebookButton = findViewById(R.id.rvFB);
        instagramButton = findViewById(R.id.rvInsta);
        whatsappButton = findViewById(R.id.rvWhatsApp);
        pasteButton = findViewById(R.id.tv_paste);

        loginButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_1000));
        pasteButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_1000));

        whatsappButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_2000));
        facebookButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_2000));
        instagramButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_2000));
        galleryButton.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in_2000));

        activity = this;
        apiClient = CommonClassForAPI.getInstance(this);
        new AppLangSessionManager(activity);

        Utils.createFileFolder();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

        // Every extra key is routed, not just EXTRA_TEXT, so a launch with several extras can open
        // several screens in turn. A shared text may be any CharSequence; getCharSequence gives null
        // for a value that is not text, and routeSharedUrl then catches the resulting
        // NullPointerException.
        if (activity.getIntent().getExtras() != null) {
            Set<String> keySet = activity.getIntent().getExtras().keySet();

            for (String key : keySet) {
                extra = key;
                CharSequence text = activity.getIntent().getExtras().getCharSequence(key);
                String value = text == null ? null : text.toString();


                // notiText is set for each key before routing. A screen opened directly in this
                // pass sees the URL from its own key. A screen opened later from the permission
                // callback sees whatever the last key left.
                if (key.equals(Intent.EXTRA_TEXT)) {
                    notiText = value;
                    notiText = extractUrl(notiText);
                } else {
                    notiText = "";
                }

                routeSharedUrl(value);
            }
        }

        //set Clipboard Listeners
        if (clipboardManager != null) {
            // Registered only here and removed in onDestroy; onResume just re-reads the manager
            // and re-pastes.
            clipboardListener = new MainClipboardListener(this);
            clipboardManager.addPrimaryClipChangedListener(clipboardListener);
        }

        // Below API 23 storage permissions are granted at install, so there is nothing to request
        // at startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRun(defaultRequestCode);
        }

        instagramButton.setOnClickListener(clickListener);
        whatsappButton.setOnClickListener(clickListener);
        facebookButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        loginButton.setOnClickListener(new MainUrlClickListener(MainActivity.this, 2000));
        pasteButton.setOnClickListener(new MainActionClickListener(MainActivity.this, 2000));


        Utils.createFileFolder();

        // Must run after urlInput is bound, since pasteFromClipboard writes into it.
        pasteFromClipboard();
    }


    /**
     * On API 23+ each service button goes through checkPermissionAndRun with its own request code,
     * so the screen opens only once both storage permissions are held. On older releases the
     * screen opens directly.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener(2000) {
        @Override
        public void onDebouncedClick(View v) {

            switch (v.getId()) {
                case R.id.imBack:
                    onBackPressed();
                    break;

                case R.id.rvFB:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermissionAndRun(104);
                    } else {
                        openFacebook();
                    }
                    break;

                case R.id.rvWhatsApp:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermissionAndRun(102);
                    } else {
                        openWhatsapp();
                    }
                    break;

                case R.id.rvInsta:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermissionAndRun(101);
                    } else {
                        openInstagram();
                    }
                    break;

                case R.id.rvGallery:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermissionAndRun(105);
                    } else {
                        openMyCreations();
                    }
                    break;

            }
        }
    };

    /**
     * The clipboard may have changed while paused. Re-pasting replaces whatever was typed into
     * urlInput.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteFromClipboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
    }

    /**
     * When WRITE and READ external storage are both granted, this opens the screen mapped to
     * reqCode and returns true. Otherwise it requests only the missing permissions under the same
     * reqCode and returns false, and onRequestPermissionsResult repeats the mapping. Codes 100–114
     * must mean the same thing in both switches; any other code opens nothing.
     */
    public final boolean checkPermissionAndRun(int reqCode) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        ArrayList<String> neededPermissions = new ArrayList<>();

        for (String permission :
                permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(permission);
            }
        }

        if (neededPermissions.isEmpty()) {
            switch (reqCode) {
                case 100:
                    openLikee();
                    break;
                case 101:
                    openInstagram();
                    break;
                case 102:
                    openWhatsapp();
                    break;
                case 103:
                    openTikTok();
                    break;
                case 104:
                    openFacebook();
                    break;
                case 105:
                    openMyCreations();
                    break;
                case 106:
                    openTwitter();
                    break;

                case 107:
                    openShareChat();
                    break;
                case 108:
                    openRoposo();
                    break;
                case 109:
                    openSnackVideo();
                    break;
                case 110:
                    openJosh();
                    break;
                case 111:
                    openChingari();
                    break;
                case 112:
                    openMitron();
                    break;
                case 113:
                    openMxTakaTak();
                    break;
                case 114:
                    openMoj();
                    break;
            }
            return true;
        } else {
            // The request completes asynchronously; the outcome arrives in
            // onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(activity, neededPermissions.toArray(new String[neededPermissions.size()]), reqCode);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is the first permission that was missing, not
        // necessarily both. An empty array, as when the request is interrupted, opens nothing.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLikee();
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openInstagram();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openWhatsapp();
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openTikTok();
                }
                break;
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFacebook();
                }
                break;
            case 105:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMyCreations();
                }
                break;
            case 106:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openTwitter();
                }
                break;
            case 107:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openShareChat();
                }
                break;
            case 108:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openRoposo();
                }
                break;
            case 109:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSnackVideo();
                }
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openJosh();
                }
                break;
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openChingari();
                }
                break;
            case 112:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMitron();
                }
                break;
            case 113:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMxTakaTak();
                }
                break;
            case 114:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMoj();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first WEB_URL match, or "" when there is none. A message with words around a
     * link yields the link alone.
     */
    public static String extractUrl(String input) {
        Matcher matcher = Patterns.WEB_URL.matcher(input);
        while (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * The first matching substring wins, so the order decides overlaps. "likee" is tested first,
     * and "fb", "josh" and "moj" match anywhere in the text. Null text ends in the catch.
     */
    public final void routeSharedUrl(String text) {
        try {
            if (text.contains("likee")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(100);
                } else {
                    openLikee();
                }

            } else if (text.contains("instagram.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(101);
                } else {
                    openInstagram();
                }

            } else if (text.contains("facebook.com") || text.contains("fb")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(104);
                } else {
                    openFacebook();
                }
            } else if (text.contains("tiktok.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(103);
                } else {
                    openTikTok();
                }
            } else if (text.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(106);
                } else {
                    openTwitter();
                }
            } else if (text.contains("sharechat")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(107);
                } else {
                    openShareChat();
                }
            } else if (text.contains("roposo")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(108);
                } else {
                    openRoposo();
                }
            } else if (text.contains("snackvideo") || text.contains("sck.io")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(109);
                } else {
                    openSnackVideo();
                }
            } else if (text.contains("josh")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(110);
                } else {
                    openJosh();
                }
            } else if (text.contains("chingari")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(111);
                } else {
                    openChingari();
                }
            } else if (text.contains("mitron")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(112);
                } else {
                    openMitron();
                }
            } else if (text.contains("mxtakatak")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(113);
                } else {
                    openMxTakaTak();
                }
            } else if (text.contains("moj")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndRun(114);
                } else {
                    openMoj();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears urlInput first. A clip without a known marker, or any exception, therefore leaves the
     * field empty. Only item 0 of the primary clip is read. The markers here are "myjosh",
     * "tiktok" and "mxtaka", where routeSharedUrl uses "josh", "tiktok.com" and "mxtakatak".
     */
    public final void pasteFromClipboard() {
        try {
            urlInput.setText("");

            if (clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);

                    if (item.getText().toString().contains("likee")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("instagram.com")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("facebook.com") || item.getText().toString().contains("fb")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("twitter.com")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("likee")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("sharechat")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("roposo")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("snackvideo") || item.getText().toString().contains("sck.io")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("chingari")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("myjosh")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("mitron")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("tiktok")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("moj")) {
                        urlInput.setText(item.getText().toString());
                    } else if (item.getText().toString().contains("mxtaka")) {
                        urlInput.setText(item.getText().toString());
                    }

                } else {
                    // The non-plain-text branch applies the same tests. getText() can be null for
                    // such clips, which ends in the ignored catch.
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com") || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("fb")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sharechat")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("roposo")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("snackvideo") || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sck.io")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("chingari")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("myjosh")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("mitron")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("moj")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("mxtaka")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }

                }
            }
        } catch (Exception ignored) {

        }
    }

    //Onclick Methods
    public void openInstagram() {

        // "CopyIntent" carries notiText, which is empty unless the launch had an EXTRA_TEXT extra
        // holding a URL. The WhatsApp and MyCreation screens get no such extra.
        Intent intent = new Intent(activity, InstagramActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);

    }

    public void openWhatsapp() {
        Intent intent = new Intent(activity, WhatsappActivity.class);
        navigateWithAd(intent);
    }

    public void openFacebook() {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openMyCreations() {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        navigateWithAd(intent);
    }

    public void openTwitter() {
        Intent intent = new Intent(activity, TwitterActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openMoj() {
        Intent intent = new Intent(activity, MojActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }
    public void openTikTok() {
        Intent intent = new Intent(activity, TikTokActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openJosh() {
        Intent intent = new Intent(activity, JoshActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openSnackVideo() {
        Intent intent = new Intent(activity, SnackVideoActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openRoposo() {
        Intent intent = new Intent(activity, RoposoActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openLikee() {
        Intent intent = new Intent(activity, LikeeActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openShareChat() {
        Intent intent = new Intent(activity, ShareChatActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openMxTakaTak() {
        Intent intent = new Intent(activity, MXTakaTakActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openChingari() {
        Intent intent = new Intent(activity, ChingariActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public void openMitron() {
        Intent intent = new Intent(activity, MitronActivity.class);
        intent.putExtra("CopyIntent", notiText);
        navigateWithAd(intent);
    }

    public String videoUrl;
    public String imageUrl;

    /**
     * urlInput must hold a bare URL with a scheme. new URL throws on anything else, and the outer
     * catch drops it without a toast. This applies to every fetch method here that builds a URL.
     */
    public final void fetchTwitter() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();

            if (HOST.contains("twitter.com")) {
                Long twitterId = null;
                try {
                    String[] postUrl = origurl.split("\\/");
                    String[] postId = postUrl[5].split("\\?");
                    twitterId = Long.parseLong(postId[0]);
                } catch (Exception ignored) {
                }
                if (twitterId != null) fetchTwitterTweet(String.valueOf(twitterId));
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void fetchInstagram() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();

            if (HOST.equals("www.instagram.com")) {
                fetchInstagramPost(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void fetchInstagramPost(String postUrl) {
        String postApiUrl = "";

        StringBuilder apiEndpointBuilder = new StringBuilder();

        try {
            // Cleanse the input URL
            URI uri = new URI(postUrl);
            // Rebuilding the URI without its query drops any parameters before "?__a=1" is added.
            // For example, ".../p/ABC/?igshid=x" becomes ".../p/ABC/?__a=1".
            postApiUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();

        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            return;
        }

        apiEndpointBuilder.append(postApiUrl);
        apiEndpointBuilder.append("?__a=1");

        String postUrlApi = apiEndpointBuilder.toString();

        // Check internet connection
        if (!new Utils(activity).isNetworkAvailable()) {
            Utils.setToast(activity, getResources().getString(R.string.no_net_conn));

        } else {
            if (apiClient != null) {
                Utils.showProgressDialog(activity);
                // Cookie value in the form "ds_user_id=<id>; sessionid=<session>", with both parts
                // read from SharePrefs.
                StringBuilder cookik = new StringBuilder();
                cookik.append("ds_user_id=");
                cookik.append(SharePrefs.getInstance(activity).getString(SharePrefs.USERID));
                cookik.append("; sessionid=");
                cookik.append(SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID));
                apiClient.callResult(instagramObserver, postUrlApi, cookik.toString());
            }
        }
    }

    /**
     * onNext, onError and onComplete all hide the progress dialog shown before the call, so it
     * closes however the request ends.
     */
    public ResponseCallback instagramObserver = new ResponseCallback() {
        @Override
        public void onNext(JsonObject data) {
            Utils.hideProgressDialog(activity);
            try {
                Object typedObject = new com.google.gson.Gson().fromJson(data.toString(), new MainResponseTypeToken(this).getType());
                ResponseModel responseModel = (ResponseModel) typedObject;
                EdgeSidecarToChildren model = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                // A non-null sidecar means a multi-item post, and every edge is downloaded. Videos
                // use video_url; images use the last display_resources entry. An empty
                // display_resources list throws, and the catch skips the remaining items.
                if (model != null) {

                    List<Edge> edges = model.getEdges();
                    for (int i = 0; i < edges.size(); i++) {

                        if (edges.get(i).getNode().isIs_video()) {
                            videoUrl = edges.get(i).getNode().getVideo_url();

                            //video Download
                            Utils.startDownload(videoUrl, Utils.RootDirectoryInsta, activity, videoFileName(videoUrl));
                            urlInput.setText("");
                            videoUrl = "";
                        } else {

                            imageUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            Utils.startDownload(imageUrl, Utils.RootDirectoryInsta, activity, imageFileName(imageUrl));
                            imageUrl = "";
                            urlInput.setText("");
                        }
                    }

                } else {

                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        videoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                        Utils.startDownload(videoUrl, Utils.RootDirectoryInsta, activity, videoFileName(videoUrl));
                        videoUrl = "";
                    } else {
                        imageUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        Utils.startDownload(imageUrl, Utils.RootDirectoryInsta, activity, imageFileName(imageUrl));
                        imageUrl = "";
                    }

                    urlInput.setText("");
                }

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
    };

    /**
     * The type of instagramObserver, which MainResponseTypeToken takes.
     */
    public abstract static class ResponseCallback extends io.reactivex.observers.DisposableObserver<com.google.gson.JsonObject> {
    }

    /* SNACK VIDEO */
    public final void fetchSnackVideo() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();

            // A page on a "snackvideo" host is scraped for its short link first. An "sck.io" link
            // is already a short link and goes straight to the API call.
            if (HOST.contains("snackvideo")) {
                Utils.showProgressDialog(activity);
                new MainActivity.SnackVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else if (HOST.contains("sck.io")) {
                fetchSnackVideoShortLink(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is a raw AsyncTask. execute(new String[]{...}) passes the array itself as the varargs
     * parameter, so the cast to String[] in doInBackground holds only while callers pass a
     * String[]. A failed fetch returns null, and the NullPointerException catch in onPostExecute
     * absorbs it. The other page tasks below follow the same shape.
     */
    public class SnackVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                String json = "";

                for (org.jsoup.nodes.Element cap : document.select("script")) {
                    String jscontent = cap.data();
                    if (jscontent.contains("window.__INITIAL_STATE__")) {
                        // Takes everything from the first "{" in the script up to, but not
                        // including, the first "};", then re-appends the dropped brace.
                        // "window.__INITIAL_STATE__ = {a:{b:1}};" gives "{a:{b:1}}". A "};"
                        // earlier in the script cuts the JSON short, and parsing fails in the
                        // inner catch. An object that ends the script with no ";" runs to the
                        // script's last "}".
                        int end = jscontent.indexOf("};");
                        json = jscontent.substring(jscontent.indexOf("{"), end < 0 ? jscontent.lastIndexOf("}") : end);
                        json += "}";
                        break;
                    }
                }
                // No script carried the marker, so nothing is downloaded and no toast is shown.
                if (json.equals("")) {
                    return;
                }

                try {
                    JSONObject jsonRootObject = new JSONObject(json);
                    videoUrl = jsonRootObject.getJSONObject("sharePhoto").getString("mp4Url");

                    // The download happens through this short link, not through mp4Url.
                    String shortLink = jsonRootObject.getString("shortUrl");
                    fetchSnackVideoShortLink(shortLink);
                    videoUrl = "";
                    urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchSnackVideoShortLink(String shortUrl) {

        URI uri = null;

        try {
            uri = new URI(shortUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The short key is the last non-empty path segment. "/s/AbCd/" splits to "", "s" and
        // "AbCd", because split drops trailing empty strings.
        String[] segment = uri.getPath().split("/");
        String shortKey = segment[segment.length - 1];

        StringBuilder sb = new StringBuilder();
        sb.append("ANDROID_");
        sb.append(Settings.Secure.getString(getContentResolver(), "android_id"));

        // These fixed values form the request query. Together with shortKey, os and client_key
        // they make up the signed parameter set.
        List<String> parts = new ArrayList<>();
        parts.add("mod=OnePlus(ONEPLUS A5000)");
        parts.add("lon=0");
        parts.add("country_code=in");
        parts.add("did=" + sb);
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

        List<String> NEW_PARAMS = new ArrayList<>();
        NEW_PARAMS.addAll(parts);
        NEW_PARAMS.add("shortKey=" + shortKey);
        NEW_PARAMS.add("os=android");
        NEW_PARAMS.add("client_key=CLIENT_KEY_PLACEHOLDER");

        try {
            // Sorting uses String natural order, so "app=1" precedes "appver=..." because '='
            // sorts before 'v'. The signature covers this sorted list joined with no separator, so
            // adding a parameter changes both the order and the signed text.
            Collections.sort(NEW_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fingerPrint = "CLIENT_KEY_PLACEHOLDER";

        // Request signature over the sorted, concatenated parameters
        String normlize = CPU.fetchClock(this, TextUtils.join
                ("", NEW_PARAMS).getBytes(Charset.forName("UTF-8")), 0);
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else {
                if (apiClient != null) {
                    Utils.showProgressDialog(activity);
                    // The query carries only the fixed parts. shortKey, os, the signature and the
                    // client key go to callSnackVideoData as separate arguments.
                    apiClient.callSnackVideoData(snackVideoObserver, "https://g-api.snackvideo.com/rest/bulldog/share/get?" + TextUtils.join("&", parts), shortKey, "android", normlize, fingerPrint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DisposableObserver<JsonObject> snackVideoObserver = new DisposableObserver<JsonObject>() {

        @Override
        public void onNext(JsonObject data) {
            Utils.hideProgressDialog(activity);
            try {
                JsonObject jsonRootObject = data.get("photo").getAsJsonObject();
                videoUrl = jsonRootObject.get("main_mv_urls")
                        .getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();

                // Downloads the first entry of photo.main_mv_urls. Any exception here shows the
                // no-media toast instead.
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
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }
    };

    /**
     * Only the numeric id is sent. The progress dialog shown here is hidden by whichever callback
     * runs.
     */
    public final void fetchTwitterTweet(String twitterId) {

        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else {
                if (apiClient != null) {
                    Utils.showProgressDialog(activity);
                    apiClient.callTwitterApi(twitterObserver, "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", twitterId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisposableObserver<TwitterResponse> twitterObserver = new DisposableObserver<TwitterResponse>() {

        @Override
        public void onNext(TwitterResponse data) {
            Utils.hideProgressDialog(activity);
            try {
                TwitterResponse twitterResponse = data;
                videoUrl = twitterResponse.getVideos().get(0).getUrl();
                // If the first entry is typed "image", it is saved under its own name. Otherwise
                // the last entry of the list is taken as the video. An empty list throws and shows
                // the no-tweet-media toast.
                if (twitterResponse.getVideos().get(0).getType().equals("image")) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryTwitter, activity, buildTwitterFileName(videoUrl, "image"));
                    urlInput.setText("");
                } else {
                    videoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();
                    Utils.startDownload(videoUrl, Utils.RootDirectoryTwitter, activity, buildTwitterFileName(videoUrl, "mp4"));
                    urlInput.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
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
    };


    /*Likee video*/

    public Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");

    public final void fetchLikee() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();

            if (origurl.contains("likee")) {
                Utils.showProgressDialog(activity);
                new MainActivity.LikeeVideoTask().execute(new String[]{origurl});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LikeeVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                // Each match overwrites json, so the last "window.data = {...};" on the page wins.
                // Because "." does not cross line breaks, the object must sit on one line. The
                // lazy ".+?" stops at the first "};" that follows.
                Matcher matcher = windowDataPattern.matcher(document.outerHtml());
                String json = "";
                while (matcher.find()) {
                    json = matcher.group();
                    // replaceFirst treats the dot in its pattern as any character. replace(";",
                    // "") removes every semicolon in the match.
                    json = json.replaceFirst("window.data = ", "").replace(";", "");
                }
                JSONObject jsonRootObject = new JSONObject(json);
                videoUrl = jsonRootObject.getString("video_url");
                // This removes every "_4" in the URL, not only a trailing one.
                videoUrl = videoUrl.replace("_4", "");

                if (!videoUrl.equals("")) {
                    try {
                        Utils.startDownload(videoUrl, Utils.RootDirectoryLikee, activity, "likee_" + System.currentTimeMillis() + ".mp4");
                        videoUrl = "";
                        urlInput.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*TikTok Video Download*/
    public final void fetchTikTok() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            // The text only has to contain "tiktok". The URL is not parsed, so text with words
            // around the link is sent as it is.
            if (origurl.contains("tiktok")) {
                Utils.showProgressDialog(activity);
                origurl = urlInput.getText().toString();

                try {
                    if (!new Utils(activity).isNetworkAvailable()) {
                        Utils.hideProgressDialog(activity);
                        Utils.setToast(activity, "No Internet Connection");

                    } else {
                        if (apiClient != null) {
                            apiClient.callTiktokVideo(tiktokObserver, origurl);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.setToast(activity, "Enter Valid Url");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisposableObserver<TiktokModel> tiktokObserver = new DisposableObserver<TiktokModel>() {
        @Override
        public void onNext(TiktokModel data) {
            Utils.hideProgressDialog(activity);
            try {
                // A download happens only when responsecode is the string "200". Any other code
                // ends silently and leaves the field unchanged.
                if (data.getResponsecode().equals("200")) {
                    Utils.startDownload(data.getData().getMainvideo(), Utils.RootDirectoryTikTok, activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }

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
    };


    /*Josh Download*/
    public final void fetchJosh() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();
            if (HOST.contains("myjosh")) {
                Utils.showProgressDialog(activity);
                new MainActivity.JoshVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class JoshVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                // The video link sits at props.pageProps.detail.data.mp4_url in the __NEXT_DATA__
                // script. A missing key throws a JSONException into the catch.
                String json = document.select("script[id=\"__NEXT_DATA__\"]").first().html();

                if (!json.equals("")) {
                    JSONObject jsonRootObject = new JSONObject(json);
                    JSONObject jsonObj = jsonRootObject.getJSONObject("props");
                    JSONObject jsonObj_write = jsonObj.getJSONObject("pageProps");
                    JSONObject jsonObject_weather_location = jsonObj_write.getJSONObject("detail");
                    JSONObject jsonObject_weather_location2 = jsonObject_weather_location.getJSONObject("data");
                    videoUrl = String.valueOf(jsonObject_weather_location2.getString("mp4_url"));

                    // This is a literal folder path, unlike the Utils.RootDirectory* constants
                    // used elsewhere.
                    Utils.startDownload(videoUrl, "/StorySaver/Josh/", activity, "josh_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*Roposo*/
    public final void fetchRoposo() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();

            if (HOST.contains("roposo")) {
                Utils.showProgressDialog(activity);
                new MainActivity.RoposoVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class RoposoVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");

                // og:video:url, where the page has it, names the file that is saved.
                org.jsoup.nodes.Element videoUrlMeta = document.select("meta[property=\"og:video:url\"]").first();
                if (videoUrlMeta != null) videoUrl = videoUrlMeta.attr("content");

                if (videoUrl.equals("")) {
                    return;
                }

                try {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryRoposo, activity, "roposo_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


    /*ShareChat Video Download*/
    public final void fetchShareChat() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();

            if (HOST.contains("sharechat")) {
                Utils.showProgressDialog(activity);
                new MainActivity.ShareChatVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ShareChatVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                videoUrl = document.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);
                if (videoUrl.equals("")) {
                    return;
                }
                try {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryShareChat, activity, "sharechat_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public final void fetchFacebook() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();

            // Same "fb" substring test as routeSharedUrl. The URL is not parsed, so any text
            // containing those letters is fetched.
            if (origurl.contains("facebook.com") || origurl.contains("fb")) {
                Utils.showProgressDialog(activity);
                new MainActivity.FacebookVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public class FacebookVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                if (videoUrl.equals("")) {
                    return;
                }

                try {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryFacebook, activity, fileNameFromUrl(videoUrl));
                    videoUrl = "";
                    urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /*MX TakaTak Video Download*/
    public final void fetchMxTakaTak() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString().trim();
            if (origurl.contains("mxtakatak")) {
                Utils.showProgressDialog(activity);
                origurl = urlInput.getText().toString().trim();

                try {
                    if (!new Utils(activity).isNetworkAvailable()) {
                        Utils.hideProgressDialog(activity);
                        Utils.setToast(activity, "No Internet Connection");

                    } else {
                        if (apiClient != null) {
                            // MX TakaTak and Moj share callTiktokVideo with TikTok. Only the
                            // observer differs, which sets the folder and the file prefix.
                            apiClient.callTiktokVideo(mxTakaTakObserver, origurl);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.setToast(activity, "Enter Valid Url");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisposableObserver<TiktokModel> mxTakaTakObserver = new DisposableObserver<TiktokModel>() {
        @Override
        public void onNext(TiktokModel data) {
            Utils.hideProgressDialog(activity);
            try {
                if (data.getResponsecode().equals("200")) {
                    Utils.startDownload(data.getData().getMainvideo(), "/StorySaver/Mxtakatak/", activity, "MX_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }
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
    };

    /*Moj Video Download*/
    public final void fetchMoj() {

        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString().trim();
            if (origurl.contains("moj")) {
                Utils.showProgressDialog(activity);
                origurl = urlInput.getText().toString().trim();

                try {
                    if (!new Utils(activity).isNetworkAvailable()) {
                        Utils.hideProgressDialog(activity);
                        Utils.setToast(activity, "No Internet Connection");

                    } else {
                        if (apiClient != null) {
                            apiClient.callTiktokVideo(mojObserver, origurl);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.setToast(activity, "Enter Valid Url");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisposableObserver<TiktokModel> mojObserver = new DisposableObserver<TiktokModel>() {
        @Override
        public void onNext(TiktokModel data) {
            Utils.hideProgressDialog(activity);
            try {
                if (data.getResponsecode().equals("200")) {
                    Utils.startDownload(data.getData().getMainvideo(), "/StorySaver/Moj/", activity, "moj_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }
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
    };

      /*Chingari Download*/
    public final void fetchChingari() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            URL u = new URL(origurl);
            String HOST = u.getHost();
            if (HOST.contains("chingari")) {
                Utils.showProgressDialog(activity);
                new MainActivity.ChingariVideoTask().execute(new String[]{urlInput.getText().toString()});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ChingariVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            // Unlike the other page tasks, this catches any Exception, not just
            // NullPointerException.
            try {
                videoUrl = document.select("meta[property=\"og:video:secure_url\"]").first().attr("content");

                if (videoUrl.equals("")) {
                    return;
                }

                try {
                    Utils.startDownload(videoUrl, "/StorySaver/Chingari/", activity, "chingari_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*Mitron Download*/
    public final void fetchMitron() {
        try {
            Utils.createFileFolder();
            String origurl = urlInput.getText().toString();
            if (origurl.contains("mitron")) {
                Utils.showProgressDialog(activity);

                // The id is whatever follows the last "=", so "...?id=42" gives "42". Text without
                // "=" is appended whole.
                String[] urlParts = origurl.split("=");
                String mitronUrl = "https://web.mitron.tv/video/" + urlParts[urlParts.length - 1];
                new MainActivity.MitronVideoTask().execute(new String[]{mitronUrl});
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class MitronVideoTask extends AsyncTask {
        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            try {
                document = org.jsoup.Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                // The video link sits at props.pageProps.video.videoUrl in the __NEXT_DATA__
                // script.
                String json = document.select("script[id=\"__NEXT_DATA__\"]").first().html();

                if (!json.equals("")) {
                    JSONObject jsonRootObject = new JSONObject(json);
                    JSONObject jsonObj = jsonRootObject.getJSONObject("props");
                    JSONObject jsonObj_write = jsonObj.getJSONObject("pageProps");
                    JSONObject jsonObject_weather_location = jsonObj_write.getJSONObject("video");
                    videoUrl = String.valueOf(jsonObject_weather_location.getString("videoUrl"));

                    Utils.startDownload(videoUrl, "/StorySaver/Mitron/", activity, "mitron_" + System.currentTimeMillis() + ".mp4");

                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts a notification when the text holds a known marker. The list has no "moj" or
     * "mxtakatak", so those links alone raise nothing. Tapping reopens this activity with the text
     * under the "Notification" extra. onCreate routes that key by its value, but leaves notiText
     * empty because the key is not EXTRA_TEXT.
     */
    @SuppressLint("WrongConstant")
    public void showClipboardNotification(String noti) {

        if (noti.contains("instagram.com") || noti.contains("facebook.com") || noti.contains("fb") || noti.contains("tiktok.com") || noti.contains("twitter.com") || noti.contains("likee") || noti.contains("sharechat") || noti.contains("roposo") || noti.contains("snackvideo") || noti.contains("sck.io") || noti.contains("chingari") || noti.contains("myjosh") || noti.contains("mitron")) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", noti);
            // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT puts this
            // link's extras into a pending intent that is still unsent, so a tap opens the link shown.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Re-creating a channel with the same id keeps its
            // existing settings. The channel id and name are both the app name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Notification channel settings
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, getResources().getString(R.string.app_name));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setColor(getResources().getColor(R.color.black));
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_round);
            if (icon != null) {
                // Scale the large icon down to the maximum notification size on older platforms
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    Resources res = notificationBuilder.mContext.getResources();
                    int largeIconWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                    int largeIconHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                    if (icon.getWidth() > largeIconWidth || icon.getHeight() > largeIconHeight) {
                        // Taking the smaller ratio keeps the aspect ratio. Math.max(1, ...) avoids
                        // division by zero, and ceil keeps each side at least 1. A 200x100 icon
                        // with a 64x64 limit gives min(0.32, 0.64) = 0.32 and a 64x32 result.
                        double shrinkFactor = Math.min((double) largeIconWidth /
                                        Math.max(1, icon.getWidth()),
                                (double) largeIconHeight /
                                        Math.max(1, icon.getHeight()));
                        icon = Bitmap.createScaledBitmap(icon,
                                (int) Math.ceil(icon.getWidth() * shrinkFactor),
                                (int) Math.ceil(icon.getHeight() * shrinkFactor), true);
                    }
                }
            }
            notificationBuilder.setLargeIcon(icon);


            //Notification Settings
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentTitle("Copied text");
            notificationBuilder.setContentText(noti);
            notificationBuilder.setChannelId(getResources().getString(R.string.app_name));
            notificationBuilder.setFullScreenIntent(pendingIntent, true);
            // The id is fixed at 1, so each new notification replaces the previous one.
            notificationManager.notify(1, notificationBuilder.build());

        }
    }

    /**
     * Returns the last path segment of the URL; getPath excludes the query, so ".../abc.mp4?x=1"
     * gives "abc.mp4". A path ending in "/" yields "". Only a malformed URL falls back to
     * "<millis>.mp4".
     */
    public String videoFileName(String filename) {
        String url_path = "";
        try {
            url_path = new File(new URL(filename).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url_path = System.currentTimeMillis() + ".mp4";
        }
        return url_path;
    }

    /**
     * Same naming rule as videoFileName, but the fallback ends in ".png".
     */
    public String imageFileName(String filename) {
        String url_path = "";
        try {
            url_path = new File(new URL(filename).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();

            url_path = System.currentTimeMillis() + ".png";
        }
        return url_path;
    }

    /**
     * Same naming rule as videoFileName, with a ".mp4" fallback.
     */
    public String fileNameFromUrl(String filename) {
        String url_path = "";
        try {
            url_path = url_path + new File(new URL(filename).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url_path = System.currentTimeMillis() + ".mp4";
        }
        return url_path;
    }

    /**
     * Both types take the URL's last path segment. The type only picks the fallback extension,
     * ".jpg" or ".mp4", for a malformed URL.
     */
    public String buildTwitterFileName(String filename, String type) {
        String url_path = "";

        if (type.equals("image")) {
            try {
                url_path = url_path + new File(new URL(filename).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url_path = System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                url_path = url_path + new File(new URL(filename).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url_path = System.currentTimeMillis() + ".mp4";
            }
        }

        return url_path;
    }
}
