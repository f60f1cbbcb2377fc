/*
 * Finds the small card's product image pager by id in its root each time it is invoked, or returns
 * null.
 */
package app.category.view

import app.bootstrap.R
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.ui.SmallProductCardComponentView

class SmallCardImageLazy(val card: SmallProductCardComponentView) :
    Function0<ProductImagePagerView?> {
    override fun invoke(): ProductImagePagerView? {
        return card.root.findViewById(R.id.product_card_product_img)
    }
}
