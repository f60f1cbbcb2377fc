/*
 * Gives its item view an elevation of 1 when it is created. bind ignores the event entirely.
 */
package product.detail

import android.view.View
import androidx.core.view.ViewCompat
import og.ProductActivityEvent
import multitype.MultiTypeViewHolder

class ProductCardViewHolder(itemView: View) : MultiTypeViewHolder<ProductActivityEvent>(itemView) {

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(element: ProductActivityEvent, position: Int) {}
}
