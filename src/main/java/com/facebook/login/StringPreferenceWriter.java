/*
 * Writes one string under its key with apply; a null value removes the key.
 */
package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a string preference. */
public final class StringPreferenceWriter {
    private StringPreferenceWriter() {
    }

    public static void write(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
