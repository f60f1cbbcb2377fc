/*
 * putBoolean saves with apply, which returns at once and writes to disk asynchronously.
 */
package helper;

import android.content.SharedPreferences;

/** Small writes to preferences. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
