package product.review

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.product.productplus.viewholders.ProductWebView
import multitype.MultiTypeViewHolder
import wg.WebViewItem

/**
 * The product's HTML description, drawn in a web view that fits the page width. A tap on it is a
 * tap on the row, which opens the description full screen.
 */
class WebViewViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val webView = ProductWebView(itemView.context, null).apply {
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = false
        isVerticalScrollBarEnabled = false
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) itemView.performClick()
            false
        }
    }

    private var shownHtml: String? = null

    init {
        (itemView as ViewGroup).addView(
            webView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun bind(item: Any?, position: Int) {
        val html = (item as WebViewItem).html
        // The same description is not loaded again when the row is rebound.
        if (html != shownHtml) {
            shownHtml = html
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }
}
