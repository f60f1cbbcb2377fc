/*
 * Binds one layout-B product card; an item without a product returns before the card or its
 * listener is touched.
 */
package cmsholder

import app.cms.holder.CmsHolderBase
import cms.view.CmsAdapter
import com.torlanix.R
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import item.ProductBItem
import product.ProductCardEntry

/** One product card of a product module (layout B); a tap reports it and opens its page. */
class CmsProductBViewHolder(
    private val card: CmsBuyAgainProductCardComponentView,
    @JvmField val listener: CmsAdapter.ProductClickHandler,
) : CmsHolderBase(card) {
    override fun bind(anyItem: Any) {
        val item = anyItem as ProductBItem
        val product = item.item ?: return
        // When the item has no card edge, an edge of 1.0 is used.
        card.setupCmsProduct(ProductCardEntry.create(product, item.cardEdge ?: CmsProductCardEdge(1.0), false).item)
        // A tap first reports the click under the layout-B event name, then opens the product's
        // page.
        card.setOnClickListener {
            listener.onProductClick(product, listener.adapter.context.getString(R.string.fa_cms_product_b))
            CmsAdapter.openProduct(listener.adapter, product)
        }
    }
}
