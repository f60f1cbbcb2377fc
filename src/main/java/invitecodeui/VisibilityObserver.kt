package invitecodeui

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows [view], a part of the invite page [root], only while there is an invite campaign.
 * [hiddenVisibility] is how it hides: 0 takes it out of the layout (GONE), anything else keeps
 * its space (INVISIBLE).
 */
class VisibilityObserver(
    private val view: View,
    val root: View,
    private val hiddenVisibility: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        view.visibility = when {
            value != null -> View.VISIBLE
            hiddenVisibility == 0 -> View.GONE
            else -> View.INVISIBLE
        }
    }
}
