/*
 * Shows one line of a multi-type list in a dotted text view, with an elevation of 1 on the row.
 */
package eh

import android.view.View
import com.torlanix.R
import com.torlanix.product.ui.ProductDottedTextView
import androidx.core.view.ViewCompat
import sg.ProductFeatureEvent
import multitype.MultiTypeViewHolder

/** One bulleted line, such as a product feature or a selling point. */
class ProductFeatureViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val textView: ProductDottedTextView = itemView.findViewById(R.id.viewholder_product_dotted_textview_view)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        // A bullet and a space go before the text; an item other than a ProductFeatureEvent fails
        // the cast.
        textView.setText("\u2022 " + (item as ProductFeatureEvent).text)
    }
}
