/*
 * Adds one sale page's product to the cart and reports each stage through groupedLiveData. It
 * posts Loading, then a success or failure message, then CartUpdated, and it always ends by
 * posting Finished to loadingFinishedMessageId.
 */
package productcard.viewmodel

import app.bootstrap.R
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import message.ViewMessage
import productcard.ProductCardResult
import tracking.TrackingHelper

internal suspend fun CoroutineScope.addToCartCoroutine(
    logErrors: Boolean,
    viewModel: ProductCardViewModel,
    salePageId: Int,
    errorMessageId: Int,
    loadingFinishedMessageId: Int,
) {
    try {
        // Loading and the results are keyed by salePageId, while errors and Finished use the ids
        // passed in.
        viewModel.groupedLiveData.postValue(salePageId, ViewMessage.Loading)
        // If no wrapper is returned, the function exits here, but the finally block still posts
        // Finished.
        val salePageWrapper = viewModel.prepareSalePageWrapperOrSendEvent(salePageId) ?: return
        // Falls back to the first SKU when the card carries no SKU id
        val skuId = viewModel.repository.dataSource
            .getProductItem(salePageId)?.skuId
            ?: salePageWrapper.skuPropertySetList.first().SaleProductSKUId.toInt()

        // If there is no product item SKU and skuPropertySetList is empty, first() above throws,
        // and the catch block posts the generic error.
        when (val result = viewModel.repository.addToCart(salePageWrapper.salePageId, skuId)) {
            is ProductCardResult.Success -> {
                viewModel.groupedLiveData.postValue(
                    salePageId,
                    ViewMessage.Message(viewModel.repository.context.getString(R.string.add_cart_success))
                )

                viewModel.repository.sendAddToCartEvent(salePageId, salePageWrapper)
            }

            is ProductCardResult.Failure -> viewModel.groupedLiveData.postValue(salePageId, ViewMessage.Error(result.message))
        }
        // This runs after both success and failure, before CartUpdated is posted.
        TrackingHelper.exportTrackingLog(null)
        viewModel.groupedLiveData.postValue(salePageId, ViewMessage.CartUpdated)
    } catch (t: Throwable) {
        // Exceptions go to the crash reporter only when logErrors is true. The error message is
        // posted either way.
        if (logErrors) CrashReporter.logException(t)
        viewModel.groupedLiveData.postValue(
            errorMessageId,
            ViewMessage.Message(viewModel.repository.getDataErrorMessage())
        )
    } finally {
        viewModel.groupedLiveData.postValue(loadingFinishedMessageId, ViewMessage.Finished)
    }
}
