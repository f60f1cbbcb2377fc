/*
 * Callback that refreshes the activity's brand view model when CardItem asks for it.
 */
package com.torlanix.productbrand.category

class RefreshBrandAction(
    val activity: BrandSalePageListActivity,
) : () -> Unit {
    override fun invoke() {
        activity.brandViewModel.value.refresh()
    }
}
