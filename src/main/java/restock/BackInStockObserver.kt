/*
 * Mirrors a Boolean LiveData onto one of two views of the fragment, picked by index.
 */
package restock

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.trace.backinstock.BackInStockFragment

/** Shows on [fragment] whether there are no products (index 0) or they are loading (index 1). */
class BackInStockObserver(
    private val fragment: BackInStockFragment,
    private val index: Int,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Without a fragment view, the change is ignored.
        val root = fragment.view ?: return
        // Null counts as false and hides the view.
        val visibility = if (value == true) View.VISIBLE else View.GONE
        // Any index other than 0 drives the progress view.
        when (index) {
            0 -> root.findViewById<View>(R.id.delivery_notice_empty_view).visibility = visibility
            else -> root.findViewById<View>(R.id.delivery_notice_progress).visibility = visibility
        }
    }
}
