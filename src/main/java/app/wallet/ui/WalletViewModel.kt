package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garravio.sdk.wallet.TokenState

/**
 * Wallet view model which handles common logics e.g. shared failure
 */
open class WalletViewModel : ViewModel() {
    val sharedFailure = MutableLiveData<TokenState>()
    val message = MutableLiveData<String>()

    /**
     * Success publishes data.text to message (when non-null) before calling onSuccess. Fail and
     * Error are only forwarded to their callbacks.
     */
    fun <T : BaseItem> ApiResult<T>.handleResult(
        onFail: (ErrorData) -> Unit,
        onError: (Exception) -> Unit,
        onSharedFail: () -> Unit,
        onSuccess: (T) -> Unit
    ) {
        when (this) {
            is ApiResult.Success -> {
                data.text?.let { message.value = it }
                onSuccess(data)
            }

            is ApiResult.Fail -> onFail(errorData)
            is ApiResult.Error -> onError(exception)
            is ApiResult.SharedFail -> {
                // Set before onSharedFail runs, so sharedFailure observers already hold the code.
                sharedFailure.value = sharedErrorCode
                onSharedFail()
            }
        }
    }
}
