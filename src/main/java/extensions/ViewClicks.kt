package extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click unless the previous accepted click was less than intervalMillis ago, so
 * a double tap acts once.
 */
fun View.onClickDebounced(intervalMillis: Long, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMillis) {
            lastClick = now
            action()
        }
    }
}
