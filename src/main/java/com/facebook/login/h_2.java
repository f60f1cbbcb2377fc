package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a boolean preference. */
public final class h_2 {
    private h_2() {
    }

    public static void a(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
