package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the Instagram login (cookies, csrf token, session id, user id)
 * and whether it is held.
 */
public class SharePrefs {
    public static final String PREFS_NAME = "story_saver_prefs";
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";
    public static final String ISINSTALOGIN = "IsInstaLogin";

    public SharedPreferences sharedPreferences;

    public SharePrefs(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so every instance reads and writes the
     * same values.
     */
    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
