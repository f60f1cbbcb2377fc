package utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Backgrounds of the app's buttons in their fixed states. */
object ButtonBackgrounds {

    private const val DISABLED_GRAY = 0xFFE0E0E0.toInt()

    /** A light grey rounded box, for a button that cannot be pressed. */
    @JvmStatic
    fun createDisabled(): Drawable = GradientDrawable().apply {
        cornerRadius = 8f
        setColor(DISABLED_GRAY)
        setStroke(1, Color.LTGRAY)
    }
}
