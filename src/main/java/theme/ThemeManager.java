/*
 * Resolves the shop's colour theme for the app's views. The constructor loads every stored string
 * preference once: values under a ThemeColorKey name that look like #RRGGBB go into the shared
 * colorValues map, and every other string goes into stringValues. Each getter asks themed() for
 * one role's colour. When that is missing, it falls back to a colour the caller passes or, through
 * the three-argument role(), to a neutral resource once any theme colour exists. The drawable and
 * apply methods build rounded shapes from these colours and put them on views, and most public
 * methods are other names for a few private ones.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import appcontext.AppContextHolder;

/**
 * The shop's colour theme. The CMS sends colours by {@link ThemeColorKey} name ("#RRGGBB"); they
 * are kept in {@link #colorValues} and in {@link #preferences}, so a theme survives a restart.
 * Every getter takes the app's own colour for its role and returns the shop's colour for that role
 * instead when the shop set one. Where a getter also takes a colour resource, that resource is the
 * neutral colour a themed shop uses when it leaves the role unset.
 */
public class ThemeManager {
    /**
     * Name of the private SharedPreferences file that the constructor loads.
     */
    static final String PREFERENCES = "com.torlanix.theme.ThemeManager";
    /**
     * Six hex digits after "#" in either case, with no alpha: "#1A2b3C" matches, but "#801A2B3C"
     * does not, and such a value lands in stringValues even under a theme key.
     */
    private static final Pattern COLOR = Pattern.compile("#([A-F]|[a-f]|[0-9]){6}");

    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    public static ThemeManager instance;
    /**
     * These maps are static, so every ThemeManager shares them; a second constructor call adds or
     * overwrites entries but never removes any.
     */
    public static final Map<String, String> colorValues = new HashMap<>();
    public static final Map<String, String> stringValues = new HashMap<>();
    /** Colour strings already looked up, by key. */
    public static final Map<String, String> colorCache = new HashMap<>();

    /**
     * Prefers the application context, so a long-lived instance does not keep an activity alive.
     */
    public final Context context;
    public SharedPreferences preferences;

    public ThemeManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Non-string preferences are skipped, and values are copied as they are, without trimming
        // or a change of case.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            String value = (String) entry.getValue();
            // For example, mainThemeColor="#336699" becomes a theme colour, while
            // mainThemeColor="336699", or an unknown key holding "#336699", goes to stringValues.
            if (isThemeKey(entry.getKey()) && COLOR.matcher(value).matches()) {
                colorValues.put(entry.getKey(), value);
            } else {
                stringValues.put(entry.getKey(), value);
            }
        }
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            // AppContextHolder.get() must return a usable context by the time of this first call.
            instance = new ThemeManager(AppContextHolder.get());
        }
        return instance;
    }

    public static ThemeManager instance() {
        return getInstance();
    }

    public static ThemeManager get() {
        return getInstance();
    }

    public static ThemeManager theme() {
        return getInstance();
    }

    /**
     * Compares against the exact enum names, case-sensitively.
     */
    private static boolean isThemeKey(String key) {
        for (ThemeColorKey k : ThemeColorKey.values()) {
            if (k.name().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the shop sent any theme colour. */
    public boolean hasCustomTheme() {
        // True once any theme key has loaded with a valid code; from then on, the three-argument
        // getters return their neutral resource for any role the shop left unset.
        return !colorValues.isEmpty();
    }

    /** The shop's colour string under {@code key}, or null. */
    public String getColor(String key) {
        return colorValues.get(key);
    }

    private Integer themed(ThemeColorKey key) {
        return themed(key.name());
    }

    private Integer themed(String key) {
        // The value is parsed on every call, so a value placed in colorValues later takes effect
        // at once; a value that parseColor rejects counts as unset.
        String value = colorValues.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private int role(ThemeColorKey key, int defaultColor) {
        Integer color = themed(key);
        return color != null ? color : defaultColor;
    }

    /**
     * For example, a shop that sent only mainThemeColor and asks for the sub colour with white and
     * a grey resource gets the grey resource, not white; with no theme at all it gets white.
     */
    private int role(ThemeColorKey key, int color, int neutralRes) {
        Integer themedColor = themed(key);
        if (themedColor != null) {
            return themedColor;
        }
        // neutralRes must be a colour resource id, not an ARGB value, because it goes through
        // context.getColor.
        return hasCustomTheme() ? context.getColor(neutralRes) : color;
    }

    /**
     * Falls back to the app's default_main_theme_color, read on every call.
     */
    private int main() {
        return role(ThemeColorKey.mainThemeColor, context.getColor(com.torlanix.R.color.default_main_theme_color));
    }

    private int sub() {
        return role(ThemeColorKey.subThemeColor, context.getColor(com.torlanix.R.color.default_sub_theme_color));
    }

    private int regular(int defaultColor) {
        return role(ThemeColorKey.regularColor, defaultColor);
    }

    /** The colour 20% darker, as status bars use under a coloured toolbar. */
    private static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV value by 0.8 and keeps hue, saturation and alpha, so #FF0000 becomes
        // #CC0000.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    // Keyed lookups

    public int getColor(String key, int defaultColor, int neutralRes) {
        // Works for any key in colorValues, which the constructor fills only with ThemeColorKey
        // names.
        Integer color = themed(key);
        if (color != null) {
            return color;
        }
        return hasCustomTheme() ? context.getColor(neutralRes) : defaultColor;
    }

    public int getColorByKey(String key, int defaultColor, int neutralRes) {
        return getColor(key, defaultColor, neutralRes);
    }

    // Main theme colour

    public int getMainColor() {
        return main();
    }

    public int getThemeColor() {
        return main();
    }

    public int getPrimaryColor() {
        return main();
    }

    /**
     * Takes no neutral resource, so the passed colour is kept even when the shop has other theme
     * colours. Every one-argument alias from getThemeColor(int) through
     * getMemberCardBackgroundColor ends here.
     */
    public int getMainColor(int defaultColor) {
        return role(ThemeColorKey.mainThemeColor, defaultColor);
    }

    public int getThemeColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getPrimaryColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    /**
     * Java chooses among the getColor overloads by argument types: (int) gives the main colour
     * with a fallback, (int, int) the main colour with a neutral resource, (String) the raw stored
     * string, and (String, int, int) any key.
     */
    public int getColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int resolveColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getThemedColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int toThemeColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int tintedColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getHighlightColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getPriceColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getPullRefreshColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getBadgeBackgroundColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getTabSelectedColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getTabBackgroundColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getMemberCardBackgroundColor(int defaultColor) {
        return getMainColor(defaultColor);
    }

    public int getActiveIconColor() {
        return main();
    }

    public int getMainColor(int color, int neutralRes) {
        return role(ThemeColorKey.mainThemeColor, color, neutralRes);
    }

    /**
     * Resolves defaultRes with the context passed in, not the manager's own context.
     */
    public int getMainColor(Context context, int defaultRes) {
        return role(ThemeColorKey.mainThemeColor, context.getColor(defaultRes));
    }

    public int getMainThemeColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int getMainColorOrDefault(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int getColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int resolveColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int themeColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int getThemeColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    public int getThemedColor(int color, int neutralRes) {
        return getMainColor(color, neutralRes);
    }

    /** The main colour darkened for the status bar; {@code color} when the shop has no theme. */
    public int getStatusBarColor(int color, int neutralRes) {
        // Only the shop's own main colour is darkened; the neutral resource and the passed colour
        // come back as they are.
        Integer themedColor = themed(ThemeColorKey.mainThemeColor);
        if (themedColor != null) {
            return darken(themedColor);
        }
        return hasCustomTheme() ? context.getColor(neutralRes) : color;
    }

    public int getDarkenThemeColor(int color, int neutralRes) {
        return getStatusBarColor(color, neutralRes);
    }

    // Sub theme colour: text and icons on the main colour

    public int getSecondaryColor() {
        // Falls back to the app's default_sub_theme_color; every getter in this group reads
        // subThemeColor.
        return sub();
    }

    public int getMainTextColor() {
        return sub();
    }

    public int getButtonTextColor() {
        return sub();
    }

    public int getPrimaryTextColor() {
        return sub();
    }

    public int getEnabledButtonTextColor() {
        return sub();
    }

    public int getSecondaryColor(int defaultColor) {
        return role(ThemeColorKey.subThemeColor, defaultColor);
    }

    public int getIconTint(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getSelectedTextColor(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getMemberCardIconColor(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getMemberCardTextColor(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getMemberCardNameColor(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getMemberCardDateColor(int defaultColor) {
        return getSecondaryColor(defaultColor);
    }

    public int getSubThemeColor(int color, int neutralRes) {
        return role(ThemeColorKey.subThemeColor, color, neutralRes);
    }

    public int getSubColor(int color, int neutralRes) {
        return getSubThemeColor(color, neutralRes);
    }

    public int getSubColor(Context context, int defaultRes) {
        return role(ThemeColorKey.subThemeColor, context.getColor(defaultRes));
    }

    public int resolveSubThemeColor(int color, int neutralRes) {
        return getSubThemeColor(color, neutralRes);
    }

    public int resolveNavigationIconColor(int color, int neutralRes) {
        return getSubThemeColor(color, neutralRes);
    }

    // Regular text

    public int getTextColor() {
        // Regular text falls back to cms_color_black_40, and getInactiveIconColor shares this
        // colour.
        return regular(context.getColor(com.torlanix.R.color.cms_color_black_40));
    }

    public int getTextColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int getTitleColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int getTitleTextColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int getSecondaryTextColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int resolveTextColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int getTabUnselectedColor(int defaultColor) {
        return regular(defaultColor);
    }

    public int getInactiveIconColor() {
        return getTextColor();
    }

    // Backgrounds and tags

    public int getBackgroundColor(int defaultColor) {
        // The background and tag roles take only a fallback colour, never a neutral resource.
        return role(ThemeColorKey.backgroundColor, defaultColor);
    }

    public int getThemeBackgroundColor(int defaultColor) {
        return getBackgroundColor(defaultColor);
    }

    public int getTagColor(int defaultColor) {
        return role(ThemeColorKey.generalTagColor, defaultColor);
    }

    public int getTagTextColor(int defaultColor) {
        return role(ThemeColorKey.generalTagTextColor, defaultColor);
    }

    // Drawables

    private static GradientDrawable shape(Context context, int fill, int stroke) {
        // The stroke is round(density) pixels and the corner radius 4dp: at density 2.625 that
        // gives a 3-pixel stroke and a 10.5-pixel radius.
        float density = context.getResources().getDisplayMetrics().density;
        // Each call builds a new drawable, so views never share one instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(Math.round(density), stroke);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    /** An outline in the main colour. */
    public Drawable getBackground(Context context) {
        return shape(context, Color.TRANSPARENT, main());
    }

    /** A button filled with the main colour. */
    public Drawable getButtonBackground(Context context) {
        return shape(context, main(), main());
    }

    public Drawable getEnabledButtonBackground(Context context) {
        return getButtonBackground(context);
    }

    /** A white button outlined in the main colour. */
    public Drawable getSecondaryButtonBackground(Context context) {
        return shape(context, Color.WHITE, main());
    }

    /**
     * Secondary buttons draw main-colour text on white, the reverse of primary buttons, which draw
     * sub-colour text on the main colour.
     */
    public int getSecondaryButtonTextColor() {
        return main();
    }

    // Styling views

    private static void text(View view, int color) {
        // Only TextViews, buttons included, get a text colour; any other view gets the background
        // alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    private void primary(View view) {
        view.setBackground(getButtonBackground(view.getContext()));
        // Clearing the tint keeps a backgroundTint from the view's style or XML from recolouring
        // the new shape.
        view.setBackgroundTintList(null);
        text(view, getButtonTextColor());
    }

    private void secondary(View view) {
        view.setBackground(getSecondaryButtonBackground(view.getContext()));
        view.setBackgroundTintList(null);
        text(view, getSecondaryButtonTextColor());
    }

    private void tag(View view) {
        // The tag border falls back to the main colour, and the tag text falls back to that border
        // colour, so a shop that sets only generalTagColor gets text in that same colour.
        int tagColor = getTagColor(main());
        view.setBackground(shape(view.getContext(), Color.WHITE, tagColor));
        text(view, getTagTextColor(tagColor));
    }

    public void apply(View view) {
        // Every apply and set method from here through setPrimaryButtonStyle does the same primary
        // styling; the names below differ only in whether they call secondary, tag or text.
        primary(view);
    }

    public void applyTheme(View view) {
        primary(view);
    }

    public void applyButtonTheme(View view) {
        primary(view);
    }

    public void applyButtonStyle(View view) {
        primary(view);
    }

    public void applyPrimaryButtonTheme(View view) {
        primary(view);
    }

    public void applyPrimaryButtonStyle(View view) {
        primary(view);
    }

    public void applyPrimaryStyle(View view) {
        primary(view);
    }

    public void applyPositiveButtonStyle(View view) {
        primary(view);
    }

    public void applyHighlightButtonTheme(View view) {
        primary(view);
    }

    public void setButtonTheme(View view) {
        primary(view);
    }

    public void setPrimaryButtonStyle(View view) {
        primary(view);
    }

    public void applySecondaryButtonTheme(View view) {
        secondary(view);
    }

    public void applySecondaryButtonStyle(View view) {
        secondary(view);
    }

    public void applySecondaryStyle(View view) {
        secondary(view);
    }

    public void applyNegativeButtonStyle(View view) {
        secondary(view);
    }

    public void applyTagStyle(View view) {
        tag(view);
    }

    public void applyHighlightTagStyle(View view) {
        tag(view);
    }

    public void applyTextTheme(View view) {
        // Sets the tag's white background and border as well as the text colour.
        tag(view);
    }

    /** Emphasised text (statuses, notices that need action) in the main colour. */
    public void applyStatusStyle(View view) {
        text(view, main());
    }

    public void applyEmphasisStyle(View view) {
        text(view, main());
    }

    public void setEmphasisNoticeStyle(View view) {
        text(view, main());
    }

    public void applyValueStyle(View view) {
        text(view, main());
    }

    public void applyNormalStyle(View view) {
        // Uses the regular text colour with the app's own fallback, not the main colour.
        text(view, getTextColor());
    }

    public void setGeneralNoticeStyle(View view) {
        text(view, getTextColor());
    }
}
