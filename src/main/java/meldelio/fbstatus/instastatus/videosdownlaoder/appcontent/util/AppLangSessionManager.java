/*
 * All of the work happens in the constructor. It reads the saved language code from its own
 * preferences file and makes it the JVM default locale. It then writes that locale into the
 * activity's resource configuration, so strings loaded afterwards come in that language.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the saved app language to the activity's resources; English when none is saved.
 */
public class AppLangSessionManager {
    public static final String PREFS_NAME = "app_lang_session";
    public static final String KEY_APP_LANGUAGE = "app_language";

    public Activity activity;
    public SharedPreferences sharedPreferences;

    public AppLangSessionManager(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default "en" applies when nothing is saved; for example, a saved "hi" yields a
        // Locale with language hi.
        Locale locale = new Locale(sharedPreferences.getString(KEY_APP_LANGUAGE, "en"));
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only resources loaded after this call see the new locale, so construct this before
        // inflating layouts or reading strings.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
