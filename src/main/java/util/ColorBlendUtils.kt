package util

import android.graphics.Color
import androidx.annotation.ColorInt

/** Colour arithmetic for views that fade as a page scrolls. */
object ColorBlendUtils {

    /** [start] at 0, [end] at 1 and a channel-wise mix in between; [percentage] is clamped. */
    @JvmStatic
    @ColorInt
    fun blend(percentage: Float, @ColorInt start: Int, @ColorInt end: Int): Int {
        val p = percentage.coerceIn(0f, 1f)
        fun mix(a: Int, b: Int) = (a + (b - a) * p).toInt()
        return Color.argb(
            mix(Color.alpha(start), Color.alpha(end)),
            mix(Color.red(start), Color.red(end)),
            mix(Color.green(start), Color.green(end)),
            mix(Color.blue(start), Color.blue(end))
        )
    }

    /** [color] with its alpha scaled by [percentage] (clamped to 0..1). */
    @JvmStatic
    @ColorInt
    fun applyAlpha(percentage: Float, @ColorInt color: Int): Int {
        val p = percentage.coerceIn(0f, 1f)
        return Color.argb((Color.alpha(color) * p).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }
}
