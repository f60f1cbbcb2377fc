/*
 * Zoom and pan live in the view's own scaleX, scaleY and translation properties, so the whole view
 * is transformed, not just the image inside it. Each touch goes to both detectors. Pinches change
 * the scale, drags move the view only while zoomed, a double tap resets it, and a confirmed single
 * tap becomes performClick, so the page's click listener still fires.
 */
package gallery

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * A picture that can be pinched to zoom (1x to 4x) and dragged while zoomed; a double tap
 * returns it to its size.
 */
@SuppressLint("ViewConstructor")
class ZoomImageView(context: Context) : ImageView(context) {

    val isZoomed: Boolean
        get() = scaleX > 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The pinch factor multiplies the current scale, which is then clamped, e.g. 3.5x
            // times 1.5 gives 5.25, kept at 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            scaleX = scale
            scaleY = scale
            // Back at 1x, any leftover offset is cleared so the picture sits centred again.
            if (scale == MIN_SCALE) {
                translationX = 0f
                translationY = 0f
            }
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x the drag is left unhandled.
            if (!isZoomed) return false
            // The pan limit is half the extra size the scale adds; a 1000px-wide view at 2x may
            // move 500px either way, so its edges never come inside the original bounds.
            val maxX = width * (scaleX - 1f) / 2f
            val maxY = height * (scaleY - 1f) / 2f
            translationX = (translationX - distanceX).coerceIn(-maxX, maxX)
            translationY = (translationY - distanceY).coerceIn(-maxY, maxY)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scaleX = MIN_SCALE
            scaleY = MIN_SCALE
            translationX = 0f
            translationY = 0f
            return true
        }

        // Fires only after the double-tap window has passed, so a double tap does not also click.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Always true, so the view keeps receiving the rest of each gesture's events.
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
