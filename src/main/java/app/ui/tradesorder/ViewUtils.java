package app.ui.tradesorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

import appcontext.AppContextHolder;
import theme.ColorRes;
import theme.ColorUtils;
import theme.ThemeManager;

/**
 * Colours for views that change with their state: each "normal, pressed" pair becomes a colour
 * state list in which the second colour is used while the view is pressed, selected or checked.
 */
public class ViewUtils {
    private static final int[][] STATES = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_selected},
            {android.R.attr.state_checked},
            {}
    };

    public static ColorStateList createColorStateList(int normal, int pressed) {
        return new ColorStateList(STATES, new int[]{pressed, pressed, pressed, normal});
    }

    public static void setBackgroundColors(View view, int normal, int pressed) {
        view.setBackgroundTintList(null);
        view.setBackgroundColor(normal);
        view.setBackgroundTintList(createColorStateList(normal, pressed));
    }

    public static void setTextColors(TextView view, int normal, int pressed) {
        view.setTextColor(createColorStateList(normal, pressed));
    }

    public static void setIconTint(ImageView view, int normal, int pressed) {
        ImageViewCompat.setImageTintList(view, createColorStateList(normal, pressed));
    }

    public static void setTint(ImageView view, int normal, int pressed) {
        setIconTint(view, normal, pressed);
    }

    /** Tints a drawable in its two colours. */
    public static void tint(Drawable drawable, int normal, int pressed) {
        DrawableCompat.setTintList(drawable, createColorStateList(normal, pressed));
    }

    /** Tints an image, or the text of a text view. */
    public static void tint(View view, int normal, int pressed) {
        if (view instanceof ImageView) {
            setIconTint((ImageView) view, normal, pressed);
        } else if (view instanceof TextView) {
            setTextColors((TextView) view, normal, pressed);
        }
    }

    /** The check mark (or text) of a button in its two colours. */
    public static void setColors(View view, int normal, int checked) {
        if (view instanceof CompoundButton) {
            CompoundButtonCompat.setButtonTintList((CompoundButton) view, createColorStateList(normal, checked));
        }
        if (view instanceof TextView) {
            setTextColors((TextView) view, normal, checked);
        }
    }

    public static void applyColors(View view, int normal, int checked) {
        setColors(view, normal, checked);
    }

    public static Drawable tintDrawable(Drawable drawable, int normal, int pressed) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, createColorStateList(normal, pressed));
        return wrapped;
    }

    public static Drawable tintDrawable(Context context, int drawableRes, int normal, int pressed) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableRes), normal, pressed);
    }

    public static Drawable createTintedDrawable(int drawableRes, int normal, int pressed) {
        return tintDrawable(AppContextHolder.get(), drawableRes, normal, pressed);
    }

    public static Drawable getTintedDrawable(int drawableRes, int color) {
        return createTintedDrawable(drawableRes, color, color);
    }

    /** The icon tinted in {@code normal}, and in {@code pressed} while pressed. */
    public static Drawable getTintedDrawable(int drawableRes, int normal, int pressed) {
        return createTintedDrawable(drawableRes, normal, pressed);
    }

    /** The colour of icons drawn on the toolbar. */
    public static int tintColor() {
        return ColorUtils.getSubColor();
    }

    /** Tints the icon with {@code iconId} inside {@code parent} in the toolbar icon colour. */
    public static void applyStyle(View parent, int iconId) {
        View icon = parent.findViewById(iconId);
        if (icon instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) icon, ColorStateList.valueOf(tintColor()));
        }
    }

    /** A rounded button in the main colour, darker while pressed. */
    public static Drawable createButtonBackground() {
        Context context = AppContextHolder.get();
        int main = ThemeManager.getInstance().getMainColor();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(createColorStateList(main, ThemeManager.getInstance().getStatusBarColor(main, ColorRes.default_main_theme_color_darken)));
        return drawable;
    }

    /** A round red badge with white text. */
    public static void setBadgeStyle(TextView badge) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(100 * badge.getResources().getDisplayMetrics().density);
        drawable.setColor(ThemeManager.getInstance().getBadgeBackgroundColor(Color.parseColor("#FF5353")));
        badge.setBackground(drawable);
        badge.setTextColor(Color.WHITE);
    }

    /** The badge of something new: the badge style in the main colour. */
    public static void setNewBadgeStyle(TextView badge) {
        setBadgeStyle(badge);
        ((GradientDrawable) badge.getBackground()).setColor(ThemeManager.getInstance().getMainColor());
    }

    public static void setButtonBackground(View view, int drawableRes, int tint) {
        view.setBackground(tintDrawable(view.getContext(), drawableRes, tint, tint));
    }

    public static void setImageButtonBackground(View view, int drawableRes, int tintRes) {
        int tint = view.getContext().getColor(tintRes);
        setButtonBackground(view, drawableRes, tint);
    }

    /** Web content with JavaScript and DOM storage; {@code zoom} allows pinch zoom. */
    public static void configureWebView(WebView webView, boolean zoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
    }

    /** Whether the page shows its scroll bars; a touch listener set on it stays. */
    public static void setWebViewEnabled(WebView webView, Boolean enabled) {
        boolean on = Boolean.TRUE.equals(enabled);
        webView.setVerticalScrollBarEnabled(on);
        webView.setHorizontalScrollBarEnabled(on);
    }
}
