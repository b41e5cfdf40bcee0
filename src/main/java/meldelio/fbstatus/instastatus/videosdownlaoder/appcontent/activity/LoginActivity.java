package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.AdGateActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.SharePrefs;

/**
 * Instagram's login page in a web view. As soon as the web view's cookies for Instagram hold a
 * session, they are stored in SharePrefs and the screen ends with RESULT_OK. With a "LoginUrl"
 * extra (Facebook's, for its stories) the session stays in the web view's cookie store, and the
 * screen ends with RESULT_OK once that holds the "LoginCookie" extra's cookie.
 */
public class LoginActivity extends AdGateActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public static final String COOKIE_URL = "https://www.instagram.com/";

    public LoginActivity activity;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.activity = this;
        webView = findViewById(R.id.webView);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient());
        String loginUrl = getIntent().getStringExtra("LoginUrl");
        webView.loadUrl(loginUrl != null ? loginUrl : LOGIN_URL);
    }

    /** Each loaded page is a chance that the login has set the session cookie. */
    public class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String loginUrl = getIntent().getStringExtra("LoginUrl");
            if (loginUrl != null) {
                String cookies = CookieManager.getInstance().getCookie(loginUrl);
                if (cookies != null && cookieValue(cookies, getIntent().getStringExtra("LoginCookie")).length() > 0) {
                    setResult(RESULT_OK);
                    finish();
                }
                return;
            }
            storeSession(CookieManager.getInstance().getCookie(COOKIE_URL));
        }
    }

    /** cookies: "name=value; name=value". Stores them once they hold a non-empty sessionid. */
    public void storeSession(String cookies) {
        if (cookies == null) {
            return;
        }
        String sessionId = cookieValue(cookies, "sessionid");
        if (sessionId.equals("")) {
            return;
        }
        SharePrefs prefs = SharePrefs.getInstance(this.activity);
        prefs.putString(SharePrefs.COOKIES, cookies);
        prefs.putString(SharePrefs.CSRF, cookieValue(cookies, "csrftoken"));
        prefs.putString(SharePrefs.SESSIONID, sessionId);
        prefs.putString(SharePrefs.USERID, cookieValue(cookies, "ds_user_id"));
        prefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
        setResult(RESULT_OK);
        finish();
    }

    public static String cookieValue(String cookies, String name) {
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return "";
    }
}
