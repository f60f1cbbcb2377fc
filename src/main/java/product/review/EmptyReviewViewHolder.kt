/*
 * Binds the empty-review row by casting the item to EmptyReviewItem and changes nothing in the
 * view.
 */
package product.review

import android.view.View
import multitype.MultiTypeViewHolder
import wg.EmptyReviewItem

class EmptyReviewViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {
    override fun bind(item: Any?, position: Int) {
        val emptyItem = item as EmptyReviewItem?
    }
}
