/*
 * Callback that opens the brand product filter through the activity's menu handler.
 */
package com.torlanix.productbrand.category

class MenuItemClickReference(
    private val receiver: BrandSalePageListActivity,
) : () -> Unit {
    override fun invoke() {
        receiver.handleClickMenuItem()
    }
}
