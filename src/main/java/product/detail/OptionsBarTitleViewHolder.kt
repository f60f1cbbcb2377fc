/*
 * Shows the text of a stock query event as the options bar title.
 */
package product.detail

import android.view.View
import android.widget.TextView
import og.ProductStockQueryEvent
import res.R
import multitype.MultiTypeViewHolder

class OptionsBarTitleViewHolder(itemView: View) : MultiTypeViewHolder<ProductStockQueryEvent>(itemView) {

    /**
     * The view is looked up once at construction. If the layout lacks this id, assigning the
     * result to the non-null property throws.
     */
    private val titleView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_title_textview)

    override fun bind(element: ProductStockQueryEvent, position: Int) {
        titleView.text = element.text
    }
}
