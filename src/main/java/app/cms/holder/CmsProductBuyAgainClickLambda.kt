/*
 * Handles a click on a buy-again product. It first reports the click to the product click handler
 * with the buy-again label, then gives the adapter and product to CmsAdapter.handleProductClick.
 */
package app.cms.holder

import app.bootstrap.StringRes2
import cms.view.CmsAdapter
import com.torlanix.data.model.cms.model.data.CmsProduct

class CmsProductBuyAgainClickLambda(
    private val holder: CmsProductListViewHolder
) : (CmsProduct) -> Unit {

    override fun invoke(item: CmsProduct) {
        val listener = holder.productClickListener as CmsAdapter.ProductClickHandler
        listener.onProductClick(
            item,
            listener.adapter.context.getString(
                StringRes2.fa_cms_buy_again_product
            )
        )
        CmsAdapter.handleProductClick(listener.adapter, item)
    }
}
