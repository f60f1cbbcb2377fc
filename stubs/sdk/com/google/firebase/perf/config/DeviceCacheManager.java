// Stand-in for firebase-perf's DeviceCacheManager (firebase-perf is not served): only the step
// com.google.android.exoplayer2.video.DeferredAction runs, opening the cache's preferences for a
// context.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    private SharedPreferences sharedPref;

    public SharedPreferences getSharedPref() {
        return sharedPref;
    }

    /** Opens the preferences once; later contexts are ignored. */
    public static void a(DeviceCacheManager manager, Context context) {
        if (manager.sharedPref == null && context != null) {
            manager.sharedPref = context.getApplicationContext().getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
