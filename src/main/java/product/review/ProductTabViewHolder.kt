package product.review

import android.view.View
import app.bootstrap.DimenResources
import multitype.MultiTypeViewHolder

/**
 * The place of the tab bar in the list: the floating tab bar is drawn over it, so the row only
 * keeps the bar's height free.
 */
class ProductTabViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    override fun bind(item: Any?, position: Int) {
        val height = itemView.resources.getDimensionPixelSize(DimenResources.stickytab_height)
        itemView.layoutParams?.let {
            it.height = height
            itemView.layoutParams = it
        }
        itemView.minimumHeight = height
    }
}
