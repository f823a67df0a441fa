/*
 * Lazily created holder that opens the "settings_pref" file in private mode on every read and
 * write, so all callers share one file. setBooleanPreference writes with apply, which updates
 * memory at once and disk in the background.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "settings_pref".
 */
public class PreferenceHelper {
    public static PreferenceHelper instance;

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
    }

    public void setBooleanPreference(Context context, String key, Boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
