package fh

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps an edge-to-edge screen's content out from under the navigation bar; the status bar
 * area stays drawn behind, for the screen's own header.
 */
class WindowInsetsListener(private val activity: Activity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }
}
