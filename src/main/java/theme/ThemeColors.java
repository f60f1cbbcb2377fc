package theme;

import android.graphics.Color;

import config.NyConfig;

/** The theme's colours as plain values, for places that draw before a view exists. */
public class ThemeColors {
    private static final ThemeColors CURRENT = new ThemeColors();

    public static ThemeColors current() {
        return CURRENT;
    }

    public int primary() {
        return ColorUtils.getThemeColor();
    }

    public static int primaryColor() {
        return ColorUtils.getThemeColor();
    }

    public static int backgroundColor() {
        return ColorUtils.getBackgroundColor();
    }

    /** The build's default theme colour, shown before the shop's theme is known. */
    public static int defaultBackgroundColor() {
        return Color.parseColor(NyConfig.INSTANCE.getDefaultThemeColor());
    }
}
