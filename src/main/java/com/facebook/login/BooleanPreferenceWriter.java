/*
 * Writes one boolean under its key with apply, so the disk write finishes in the background.
 */
package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a boolean preference. */
public final class BooleanPreferenceWriter {
    private BooleanPreferenceWriter() {
    }

    public static void write(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
