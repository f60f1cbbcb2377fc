package com.facebook.login;

import android.content.SharedPreferences;

/** Stores a string preference. */
public final class e_2 {
    private e_2() {
    }

    public static void a(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
