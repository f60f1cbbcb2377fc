/*
 * Draws the event's smart tags, then records the sale page label as currentLook and the event's
 * tag, as a string, as currentTag.
 */
package product.detail

import android.view.View
import com.torlanix.category.ui.SmartTagView
import og.ProductSmartTagEvent as SmartTagEvent
import res.R
import multitype.MultiTypeViewHolder

class SmartTagViewHolder(itemView: View) : MultiTypeViewHolder<SmartTagEvent>(itemView) {
    private val smartTagView: SmartTagView = itemView.findViewById(R.id.product_smart_tag)
    override fun bind(element: SmartTagEvent, position: Int) {
        // renderTags runs before currentLook and currentTag are assigned, so during rendering the
        // view still holds the values from any earlier bind.
        smartTagView.renderTags(element.tags, false)
        smartTagView.currentLook = itemView.context.getString(R.string.fa_sale_page)
        smartTagView.currentTag = element.tag.toString()
    }
}
