/*
 * Gives static colour lookups that all read the shared ThemeManager. The main and sub colours fall
 * back to the app's own resources when the shop sets none, regular text uses ThemeManager's own
 * fallback, and the background falls back to white. Most public getters are other names that
 * return the main or sub colour unchanged. isColorCode checks a hex colour string before anyone
 * parses it.
 */
package theme;

import android.content.Context;
import android.graphics.Color;

import java.util.regex.Pattern;

import appcontext.AppContextHolder;

/** The app's current colours by role, read through {@link ThemeManager}. */
public class ColorUtils {
    /**
     * Accepts exactly six or eight hex digits after "#", in either case: "#FF8800" and "#80FF8800"
     * pass, while "#F80" and "FF8800" do not.
     */
    private static final Pattern COLOR_CODE = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    public static Context getContext() {
        return AppContextHolder.get();
    }

    private static int color(int res) {
        // Resolves the resource through the held context on every call; nothing is cached here.
        return getContext().getColor(res);
    }

    /** The main theme colour. */
    public static int getThemeColor() {
        // The app's default_main_theme_color is what ThemeManager returns when the shop has no
        // main colour.
        return ThemeManager.getInstance().getMainColor(color(com.torlanix.R.color.default_main_theme_color));
    }

    public static int getPrimaryColor() {
        return getThemeColor();
    }

    public static int getMainColor() {
        return getThemeColor();
    }

    public static int getMainThemeColor() {
        return getThemeColor();
    }

    public static int mainThemeColor() {
        return getThemeColor();
    }

    public static int getTheme() {
        return getThemeColor();
    }

    public static int getThemeKey() {
        return getThemeColor();
    }

    public static int getDefaultColor() {
        return getThemeColor();
    }

    public static int defaultColor() {
        return getThemeColor();
    }

    /** The sub theme colour: text and icons drawn on the main colour. */
    public static int getSubColor() {
        return ThemeManager.getInstance().getSecondaryColor(color(com.torlanix.R.color.default_sub_theme_color));
    }

    public static int getTintKey() {
        return getSubColor();
    }

    public static int getDefaultIconColor() {
        return getSubColor();
    }

    /** The resource of the app's own sub theme colour. */
    public static int getSubColorId() {
        return com.torlanix.R.color.default_sub_theme_color;
    }

    public static int getTextColor() {
        return ThemeManager.getInstance().getTextColor();
    }

    public static int getTextColorId() {
        // Returns the colour itself, the same value as getTextColor, not a resource id.
        return getTextColor();
    }

    public static int getBackgroundColor() {
        return ThemeManager.getInstance().getBackgroundColor(Color.WHITE);
    }

    /** "#RRGGBB" or "#AARRGGBB". */
    public static boolean isColorCode(String code) {
        // Null gives false instead of an exception, and matches() requires the whole string to fit
        // the pattern.
        return code != null && COLOR_CODE.matcher(code).matches();
    }

    public static boolean isColor(String code) {
        return isColorCode(code);
    }
}
