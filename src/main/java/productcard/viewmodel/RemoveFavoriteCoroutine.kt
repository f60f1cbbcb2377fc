/*
 * Removes a favorite product and posts a cancel toast keyed by salePageId. On any failure it posts
 * a generic error to errorMessageId.
 */
package productcard.viewmodel

import app.bootstrap.R
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import message.ViewMessage

internal suspend fun CoroutineScope.removeFavoriteCoroutine(
    logErrors: Boolean,
    viewModel: ProductCardViewModel,
    salePageId: Int,
    errorMessageId: Int,
) {
    try {
        viewModel.repository.removeFavoriteProduct(salePageId)
        // This runs only when the repository call has not thrown.
        viewModel.onFavoriteRemoved(salePageId)
        viewModel.groupedLiveData.postValue(
            salePageId,
            ViewMessage.Message(viewModel.repository.context.getString(R.string.toast_favorite_cancel))
        )
    } catch (t: Throwable) {
        // Logging depends on logErrors, but the error message is posted in every case.
        if (logErrors) CrashReporter.logException(t)
        viewModel.groupedLiveData.postValue(
            errorMessageId,
            ViewMessage.Message(viewModel.repository.getDataErrorMessage())
        )
    }
}
