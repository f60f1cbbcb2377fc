/*
 * Converts dp, sp and dimension resources to pixels through TypedValue.applyDimension and
 * Resources. Most public methods only forward to dpToPx, dpToPxFloat, convertSpToPixel or
 * getDimensionPixelSize, so a change to one of those four changes every alias that calls it. The
 * overloads without metrics fetch them through metrics() on each call, and no value is cached.
 */
package m4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import appcontext.AppContextHolder;

/** dp, sp and dimension resources to pixels. Calls without metrics use the app's display. */
public class DensityUtils {

    /**
     * The metrics are read again on every call, so a density change is picked up by the next
     * conversion.
     */
    private static DisplayMetrics metrics() {
        return AppContextHolder.getInstance().getResources().getDisplayMetrics();
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Math.round rounds half up. For example, 10 dp at density 2.625 gives 26.25, which
        // becomes 26 px, and 0.2 dp at density 1 becomes 0 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int dpToPx(float dp) {
        return dpToPx(dp, metrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(dp, context.getResources().getDisplayMetrics());
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixels(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int convertToPixel(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int convertDpToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** dp to exact (fractional) pixels. */
    public static float dpToPxFloat(float dp, DisplayMetrics metrics) {
        // No rounding is done here, so 10 dp at density 2.625 stays 26.25.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * This overload returns fractional pixels, while dpToPixel(float) below returns rounded whole
     * pixels.
     */
    public static float dpToPixel(float dp, DisplayMetrics metrics) {
        return dpToPxFloat(dp, metrics);
    }

    /**
     * Unlike the float-returning overload above, this one rounds to an int.
     */
    public static int dpToPixel(float dp) {
        return dpToPx(dp, metrics());
    }

    public static int convertDpToPixel(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static float convertSpToPixel(float sp, DisplayMetrics metrics) {
        // COMPLEX_UNIT_SP follows the user's font size setting, so with enlarged fonts 12 sp comes
        // out larger than 12 dp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /** A text size given in sp, as pixels. */
    public static float convertTextSize(float sp, DisplayMetrics metrics) {
        return convertSpToPixel(sp, metrics);
    }

    /** Pixels to whole dp, rounded. */
    public static int pxToDp(int px, DisplayMetrics metrics) {
        // For example, 27 px at density 2.625 is 10.29, which becomes 10 dp.
        return Math.round(px / metrics.density);
    }

    /** A dimension resource as whole pixels. */
    public static int getDimensionPixelSize(int dimenRes) {
        // Resources.getDimensionPixelSize rounds the size and turns any non-zero size under one
        // pixel into 1 px.
        return AppContextHolder.getInstance().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int toPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixel(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPixelSize(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    /** A dimension resource as pixels; throws if the resource is missing. */
    public static int dangerousDpToPx(int dimenRes) {
        // This makes the same call as the other dimension aliases, with no extra check.
        return getDimensionPixelSize(dimenRes);
    }
}
