/*
 * Fetches cart previews from the view model's service, keeps those whose type is not UnKnown, and
 * publishes them to previewProducts. When nothing is kept, an analytics event is tracked with
 * eventLiveData. Both success and an ordinary failure post CardListResult(false) to
 * resultLiveData.
 */
package app.shoppingcart.preview

import app.observers.Analytics
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewType
import kotlinx.coroutines.CancellationException

class ShoppingCartPreviewLoader(
        private val viewModel: ShoppingCartPreviewViewModel
) {

    suspend fun loadShoppingCartPreviewData() {
        with(viewModel) {
            val listLiveData = previewProducts
            try {
                val response = service.getPreviews()
                val filteredPreview = ArrayList<ShoppingCartPreviewWrapper>()
                response.forEach {
                    // For example, a response of three previews where one maps to UnKnown
                    // publishes a list of two.
                    when (ShoppingCartPreviewType.fromValue(it.previewType)) {
                        ShoppingCartPreviewType.UnKnown -> {
                        }
                        else -> {
                            filteredPreview.add(it)
                        }
                    }
                }
                listLiveData.value = filteredPreview

                if (previewProducts.value.isEmpty())
                    Analytics.trackEvent(eventLiveData)

                // Reached only when the fetch and filtering succeed; a failed fetch skips the list
                // update and only ends the loading.
                resultLiveData().postValue(CardListResult(false))
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation propagates instead of being handled like a
                // failed fetch.
                if (e is CancellationException) throw e
                resultLiveData().postValue(CardListResult(false))
            }
        }
    }
}
