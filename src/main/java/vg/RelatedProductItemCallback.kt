/*
 * Handles taps in the product second screen's recommendation list by opening the tapped product's
 * sale page from the fragment's context.
 */
package vg

import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import router.AppRouter.toSalePage
import router.AppRouter
import ui.multitype.ItemClickListener
import wg.RelatedProductItem

/** A tap on a recommended product opens its product page. */
class RelatedProductItemCallback(private val fragment: ProductSecondScreenFragment) : ItemClickListener {
    override fun onClick(data: Any?, index: Int) {
        // Taps whose data is not a RelatedProductItem, null included, are ignored.
        val item = data as? RelatedProductItem ?: return
        AppRouter.toSalePage(item.product.id).navigate(fragment.context, null)
    }
}
