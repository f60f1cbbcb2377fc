/*
 * Reads and writes one boolean flag in the app's private shared preferences through the global
 * application context. Both methods use the same file name and key, so a value stored by
 * setCrmEnabled is what isCrmEnabled returns afterwards.
 */
package app.crm;

import android.content.Context;
import android.content.SharedPreferences;

import app.bootstrap.AppContext;

public class CrmSettings {

    public static boolean isCrmEnabled() {
        SharedPreferences preferences =
                AppContext.context.getSharedPreferences(
                        "com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return preferences.getBoolean("com.torlanix.shopapp.iscrmenabled", false);
    }

    /** Keeps the shop's contract setting, as the main screen loads it at start. */
    public static void setCrmEnabled(boolean enabled) {
        AppContext.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
                .edit().putBoolean("com.torlanix.shopapp.iscrmenabled", enabled).apply();
    }
}
