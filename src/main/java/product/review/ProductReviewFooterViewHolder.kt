/*
 * Binds a review footer row by attaching a TaggedClickListener built from this holder and the
 * bound item, which may be null; titleView is looked up but bind does not write to it.
 */
package product.review

import android.content.Context
import android.view.View
import android.widget.TextView
import app.bootstrap.IdRes2
import app.clicks.TaggedClickListener
import multitype.MultiTypeViewHolder
import wg.ReviewFooterItem

class ProductReviewFooterViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {
    val context: Context = itemView.context
    val titleView: TextView = itemView.findViewById(IdRes2.product_review_footer_text)

    override fun bind(data: Any?, position: Int) {
        val footerItem = data as ReviewFooterItem?
        itemView.setOnClickListener(TaggedClickListener(this, footerItem))
    }
}
