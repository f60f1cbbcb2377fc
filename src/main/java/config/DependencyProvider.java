package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app's modules share: the app's settings file (with the switches the CMS stores) and
 * the shop features they check.
 */
public class DependencyProvider {

    private static DependencyProvider instance;

    public final SharedPreferences preferences;

    private DependencyProvider(Context context) {
        preferences = context.getSharedPreferences(AppConfig.PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized DependencyProvider getInstance() {
        if (instance == null) {
            instance = new DependencyProvider(AppConfig.context());
        }
        return instance;
    }

    /** The shop's own colours are applied (theme settings came with the app). */
    public boolean isThemeEnabled() {
        return NyConfig.flag("themeEnabled", true);
    }

    /** The shop home page replaces the plain CMS page. */
    public boolean isShopHomeEnabled() {
        return AppConfig.isHomeTabEnabled;
    }

    public boolean isStaffBoardVideoEnable() {
        return NyConfig.features().contains("StaffBoardVideo");
    }
}
