/*
 * Base view model that sends an API result to the callback for its case, and also publishes
 * success text to message and shared error codes to sharedFailure.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garravio.sdk.wallet.TokenState
import app.wallet.ui.VerifyResult as ApiResult

/**
 * Wallet view model which handles common logics e.g. shared failure
 */
open class WalletViewModel : ViewModel() {
    val sharedFailure = MutableLiveData<TokenState>()
    val message = MutableLiveData<String>()

    fun <T : BaseItem> handleResult(
        result: ApiResult<T>,
        onFail: (ErrorData) -> Unit,
        onError: (Exception) -> Unit,
        onSharedFail: () -> Unit,
        onSuccess: (T) -> Unit
    ) {
        // LiveData values are set with setValue, so this must run on the main thread.
        when (result) {
            is ApiResult.Success -> {
                // A null text leaves message unchanged, and message is set before onSuccess runs.
                result.data.text?.let { message.value = it }
                onSuccess(result.data)
            }

            is ApiResult.Fail -> onFail(result.errorData)
            is ApiResult.Error -> onError(result.exception)
            is ApiResult.SharedFail -> {
                sharedFailure.value = result.sharedErrorCode
                onSharedFail()
            }
        }
    }
}
