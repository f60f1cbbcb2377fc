/*
 * Shows a red warning banner inside the container and hides it again three seconds later. Each
 * show restarts that countdown, and the banner view is built and added to the container the first
 * time it is needed.
 */
package screenshot

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.R

/** Shows the screenshot warning as a banner in [container] for a few seconds. */
class ScreenshotAlertLayout(private val container: FrameLayout) : ScreenshotAlertView {

    /**
     * One runnable instance, so that removeCallbacks can cancel the hide that was posted earlier.
     */
    private val hideAction = Runnable { hide() }

    /**
     * Built lazily, so the banner is added to the container only once, on the first call to show
     * or hide.
     */
    private val banner: TextView by lazy {
        val density = container.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        TextView(container.context).apply {
            setText(R.string.member_info_screenshot_alert)
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#e64a4a"))
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun show() {
        banner.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        // Cancels the pending hide, so a second show keeps the banner up for a full three seconds
        // again.
        container.removeCallbacks(hideAction)
        container.postDelayed(hideAction, SHOW_MILLIS)
    }

    override fun hide() {
        container.removeCallbacks(hideAction)
        banner.visibility = View.GONE
    }

    private companion object {
        const val SHOW_MILLIS = 3000L
    }
}
