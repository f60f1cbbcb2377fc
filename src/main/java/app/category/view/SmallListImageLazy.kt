/*
 * Finds the list card's small product image view by id in its root each time it is invoked, or
 * returns null.
 */
package app.category.view

import app.bootstrap.R
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListImageLazy(val card: SmallListProductCardComponentView) :
    Function0<ProductInfoSmallImageView?> {
    override fun invoke(): ProductInfoSmallImageView? {
        return card.root.findViewById(R.id.product_card_product_img)
    }
}
