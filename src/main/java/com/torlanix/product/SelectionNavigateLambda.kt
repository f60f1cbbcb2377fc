/*
 * Function object that opens the sale page for the selected product id, then finishes the current
 * activity; the argument must be a Number.
 */
package com.torlanix.product

import router.AppRouter.toSalePage
import router.AppRouter

class SelectionNavigateLambda(private val activity: ProductPageActivity) : (Any?) -> Unit {
    override fun invoke(saleProductId: Any?) {
        val productId = (saleProductId as Number).toInt()
        AppRouter.toSalePage(productId).navigate(activity, null)
        activity.finish()
    }
}
