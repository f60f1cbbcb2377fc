/*
 * Shows a section title of a multi-type list in the row's text view, with an elevation of 1 on the
 * row; bind expects a ProductFeatureHeaderEvent and fails the cast on any other item.
 */
package eh

import android.view.View
import android.widget.TextView
import com.torlanix.R
import androidx.core.view.ViewCompat
import sg.ProductFeatureHeaderEvent
import multitype.MultiTypeViewHolder

/** A section title, such as "Features" or "Specification". */
class ProductFeatureHeaderViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.viewholder_product_simple_header_textview)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        titleView.text = (item as ProductFeatureHeaderEvent).text
    }
}
