package product.review

import android.view.View
import multitype.MultiTypeViewHolder

/** The product video row: a "watch the video" button; the row's tap plays it. */
class YoutubeViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    override fun bind(item: Any?, position: Int) {
        item as wg.YoutubeItem
    }
}
