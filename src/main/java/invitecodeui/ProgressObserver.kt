package invitecodeui

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer

/**
 * Shows [progressBar] while the value is true. [hiddenVisibility] is how it hides: 0 takes it
 * out of the layout (GONE), anything else keeps its space (INVISIBLE).
 */
class ProgressObserver(
    private val progressBar: ProgressBar,
    private val hiddenVisibility: Int,
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        progressBar.visibility = when {
            value == true -> View.VISIBLE
            hiddenVisibility == 0 -> View.GONE
            else -> View.INVISIBLE
        }
    }
}
