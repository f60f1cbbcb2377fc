package vg

import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import ui.multitype.ItemClickListener
import wg.WebViewItem

/** A tap on the product description opens it full screen, where it can be zoomed. */
class WebViewItemCallback(private val fragment: ProductSecondScreenFragment) : ItemClickListener {
    override fun onClick(data: Any?, index: Int) {
        val item = data as? WebViewItem ?: return
        val activity = fragment.activity ?: return
        ProductSecondScreenFragment.updateHtmlContent(fragment, activity, item.html, fragment.youtubeUrl)
    }
}
