package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.WalletResult

/**
 * A card page that could not be asked for because the server was out of reach: handled like a
 * refusal, as a system error.
 */
class CardEntryErrorHandler(private val viewModel: WalletManageViewModel, private val onDone: () -> Unit) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        FinishLoadingCallback(viewModel, onDone)(ErrorData(0, ErrorBody(WalletResult.SystemError.name, error.message ?: "")))
    }
}
