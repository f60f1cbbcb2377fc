package observer

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer

/** Shows a new shopping price hint on [activity]; a cleared hint shows nothing. */
class ShoppingPriceHintObserver(private val activity: Activity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) {
            Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
        }
    }
}
