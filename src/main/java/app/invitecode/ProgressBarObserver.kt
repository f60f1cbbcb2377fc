package app.invitecode

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows view while the observed busy flag is true and hides it otherwise. kind is the number the
 * calling screen gives its progress view; every kind behaves the same.
 */
class ProgressBarObserver(private val view: View, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        view.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    override fun toString(): String = "ProgressBarObserver(kind=$kind)"
}
