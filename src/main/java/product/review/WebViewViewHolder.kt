package product.review

import android.view.MotionEvent
import android.view.View
import com.torlanix.R
import com.torlanix.product.productplus.viewholders.ProductWebView
import multitype.MultiTypeViewHolder
import wg.WebViewItem

/**
 * The product's HTML description, drawn in a web view that fits the page width. A tap on it is a
 * tap on the row, which opens the description full screen.
 */
class WebViewViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val webView: ProductWebView = itemView.findViewById<ProductWebView>(R.id.viewholder_product_webview_webview).apply {
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = false
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) itemView.performClick()
            false
        }
    }

    private var shownHtml: String? = null

    override fun bind(item: Any?, position: Int) {
        val html = (item as WebViewItem).html
        // The same description is not loaded again when the row is rebound.
        if (html != shownHtml) {
            shownHtml = html
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }
}
