/*
 * Draws a dashed rectangle outline within a drawable's bounds; the paint is set up once, and draw
 * only recomputes the rectangle. Alpha and colour filter changes go to the paint and redraw.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A dashed outline of [color] around the bounds: dashes of [dashWidth] px, [dashGap] px apart, [strokeWidth] px thick. */
class DashedBackgroundDrawable(
    color: Int,
    dashWidth: Float,
    dashGap: Float,
    private val strokeWidth: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the bounds; a 4 px stroke sits 2 px in from each edge.
        val inset = strokeWidth / 2
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        canvas.drawRect(rect, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
