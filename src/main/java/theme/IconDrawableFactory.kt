/*
 * Turns a string resource into a drawable that paints that text with the app's icon typeface,
 * centred in a square. create converts the dp size to pixels once and uses the result as both the
 * text size and the intrinsic width and height. GlyphDrawable then draws the text at the centre of
 * whatever bounds it is given.
 */
package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import fonts.StringBuilderFactory

/** Drawables made of one icon-font glyph. */
object IconDrawableFactory {

    /** The glyph of [textId] drawn in [strokeColorId] (a colour value), [sizeDp] square. */
    @JvmStatic
    @JvmOverloads
    fun create(context: Context, @StringRes textId: Int, @ColorInt strokeColorId: Int, sizeDp: Float = 24f): Drawable {
        // For example, 18dp at density 2.75 gives text 49.5 pixels high and an intrinsic size of
        // 49 after toInt truncates it.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.resources.displayMetrics)
        return GlyphDrawable(
            context.getString(textId),
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = StringBuilderFactory.getIconTypeface(context)
                color = strokeColorId
                textSize = size
                textAlign = Paint.Align.CENTER
            },
            size.toInt()
        )
    }

    private class GlyphDrawable(private val glyph: String, private val paint: Paint, private val size: Int) : Drawable() {

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // span between them on the bounds' middle instead of putting the baseline there.
            val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(glyph, bounds.exactCenterX(), y, paint)
        }

        override fun getIntrinsicWidth(): Int = size

        override fun getIntrinsicHeight(): Int = size

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        /**
         * Reported as TRANSLUCENT because only the glyph's pixels are painted and the rest stays
         * clear.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
