package vg

import android.app.Activity
import android.view.View
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

/** The zoom button opens the product description, with its video, full screen. */
class ZoomButtonClickListener(
    private val fragment: ProductSecondScreenFragment,
    private val activity: Activity?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = activity ?: return
        ProductSecondScreenFragment.updateHtmlContent(fragment, host, fragment.htmlContentHeader, fragment.youtubeUrl)
    }
}
