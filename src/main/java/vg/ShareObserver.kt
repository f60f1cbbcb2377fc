package vg

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

/**
 * While the product page shows its service hint above the bottom button, the zoom button steps
 * aside so the two do not overlap.
 */
class ShareObserver(private val fragment: ProductSecondScreenFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.zoomButton.visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
}
