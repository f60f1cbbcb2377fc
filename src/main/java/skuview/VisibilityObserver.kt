package skuview

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows [view] only while there is something to choose in it: kind 0 follows a regular-order
 * choice (shown when present), kind 1 a list of options (shown when not empty).
 */
class VisibilityObserver(private val view: View, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val show = when (kind) {
            1 -> (value as? List<*>)?.isNotEmpty() == true
            else -> value != null
        }
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
