package product.review

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout
import multitype.MultiTypeViewHolder

/** The product video row: a "watch the video" button; the row's tap plays it. */
class YoutubeViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    init {
        (itemView as ViewGroup).addView(
            ProductYoutubeLayout(itemView.context, null),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun bind(item: Any?, position: Int) {
        item as wg.YoutubeItem
    }
}
