package theme

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.bootstrap.AppContext

/**
 * Icons drawn from the app's icon font (a glyph string resource), in a colour; sizes are in
 * pixels (24dp when not given).
 */
object DrawableFactory {

    private fun contextOf(context: Context?): Context = context ?: AppContext.context

    private fun glyph(context: Context, @StringRes iconRes: Int, @ColorInt color: Int, size: Float?): Drawable {
        val sizeDp = size?.let { it / context.resources.displayMetrics.density } ?: 24f
        return IconDrawableFactory.create(context, iconRes, color, sizeDp)
    }

    /** The glyph [iconRes] in [color]. */
    @JvmStatic
    @JvmOverloads
    fun createIconDrawable(context: Context?, @StringRes iconRes: Int, @ColorInt color: Int, size: Float? = null): Drawable =
        glyph(contextOf(context), iconRes, color, size)

    /**
     * The glyph [iconRes] in [color] with [alpha] (0-255), set in [padding] pixels, over
     * [backgroundColor] (0 for none). [text] and [typeface] are not drawn: the icon font is.
     */
    @JvmStatic
    @JvmOverloads
    fun createIconDrawable(
        context: Context?,
        text: String?,
        @StringRes iconRes: Int,
        typeface: Typeface?,
        size: Float?,
        padding: Int,
        @ColorInt color: Int,
        @ColorInt backgroundColor: Int,
        alpha: Int = 255,
    ): Drawable {
        val icon = glyph(contextOf(context), iconRes, color, size).mutate().apply { this.alpha = alpha }
        val padded = if (padding > 0) InsetDrawable(icon, padding) else icon
        return if (backgroundColor != 0) LayerDrawable(arrayOf(ColorDrawable(backgroundColor), padded)) else padded
    }

    /** The glyph [iconRes]: [selectedColor] while selected or pressed, else [unselectedColor]. */
    @JvmStatic
    @JvmOverloads
    fun createStateListDrawable(
        context: Context?,
        @StringRes iconRes: Int,
        @ColorInt selectedColor: Int,
        @ColorInt unselectedColor: Int = selectedColor,
        width: Float? = null,
    ): StateListDrawable {
        val ctx = contextOf(context)
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), glyph(ctx, iconRes, selectedColor, width))
            addState(intArrayOf(android.R.attr.state_pressed), glyph(ctx, iconRes, selectedColor, width))
            addState(intArrayOf(), glyph(ctx, iconRes, unselectedColor, width))
        }
    }
}
