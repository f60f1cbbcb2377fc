package app.invitecode

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows [view] while the observed flag is true ([mode] 1) or while it is false (any other mode).
 */
class ProgressVisibilityObserver(private val view: View, private val mode: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val visible = if (mode == 1) value == true else value != true
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
