package v3

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that takes at most one tap per interval (ms); taps in between are
 * dropped.
 */
fun View.setOnThrottleClickListener(intervalMs: Long, listener: View.OnClickListener) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            listener.onClick(view)
        }
    }
}
