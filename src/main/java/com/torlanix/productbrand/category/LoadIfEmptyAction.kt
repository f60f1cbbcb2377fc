package com.torlanix.productbrand.category

/**
 * CardItem's load callback. Once a snackbar message has been posted it does nothing.
 */
class LoadIfEmptyAction(
    val activity: BrandSalePageListActivity,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.salePageViewModel
        // Only starts loading while nothing has been posted yet
        if (viewModel.navigationAction.value == null) {
            // Passes true here, while the activity's initial getData call passes false.
            viewModel.getData(true)
        }
    }
}
