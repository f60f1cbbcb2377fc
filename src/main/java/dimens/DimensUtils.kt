package dimens

import android.content.res.Resources

/** Sizes in the display's pixels. */
object DimensUtils {

    /** [dp] in pixels, rounded to the nearest whole pixel. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
