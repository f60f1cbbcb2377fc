/*
 * Checks whether the user is a phantom member: a phantom member only records an analytics event,
 * otherwise BrivaNorDataCoroutine is launched in the view model's scope. A progress indicator is
 * posted first. A missing response or body, or any thrown error, posts the API error state, and
 * errors reach CrashReporter only when logErrors is true.
 */
package app.zenmetix

import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import crash.CrashReporter
import app.observers.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BrivaNorFetchCoroutine(private val logErrors: Boolean, private val viewModel: BrivaNorViewModelV3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            this@BrivaNorFetchCoroutine.viewModel.loadingState.postValue(ShowProgressBar(true))

            // A null response or body ends here and posts the API error state.
            val response = WebApiClient.webApiService.getIsPhantomMember()
                ?: return this@BrivaNorFetchCoroutine.viewModel.uiState.postValue(ShowApiErrorState(true))
            val phantomMember = response.body()
                ?: return this@BrivaNorFetchCoroutine.viewModel.uiState.postValue(ShowApiErrorState(true))
            if (phantomMember.Data) {
                Analytics.trackEvent(this@BrivaNorFetchCoroutine.viewModel.phantomMemberEvent)
            } else {
                val brivaNorViewModel = this@BrivaNorFetchCoroutine.viewModel
                // The data load runs as a separate coroutine, so its failures are not caught by
                // this runCatching.
                brivaNorViewModel.viewModelScope.launch(block = BrivaNorDataCoroutine(true, brivaNorViewModel))
            }
        }.onFailure { throwable ->
            if (logErrors) {
                CrashReporter.log(throwable)
            }
            this@BrivaNorFetchCoroutine.viewModel.uiState.postValue(ShowApiErrorState(true))
        }
    }
}
