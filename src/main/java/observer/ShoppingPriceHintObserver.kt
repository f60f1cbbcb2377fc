package observer

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.product.ProductPageActivity

/**
 * Shows a new shopping price hint on [activity]; a cleared hint shows nothing. Each change (the
 * product page clears it on every resume) has the page's cart hint fetch the cart's total again.
 */
class ShoppingPriceHintObserver(private val activity: Activity) : Observer<String?> {
    override fun onChanged(value: String?) {
        (activity as? ProductPageActivity)?.setupViewFromBanner()
        if (!value.isNullOrEmpty()) {
            Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
        }
    }
}
