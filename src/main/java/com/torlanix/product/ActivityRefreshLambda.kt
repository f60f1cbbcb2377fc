/*
 * Function object that, when invoked, asks the given product page activity to refresh its sale
 * page status.
 */
package com.torlanix.product

class ActivityRefreshLambda(private val activity: ProductPageActivity) : () -> Unit {
    override fun invoke() {
        activity.updateSalePageStatus()
    }
}
