/*
 * Action that finishes the hosting activity with a wallet result code chosen from the captured
 * TokenState.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.TokenState
import com.garravio.sdk.wallet.WalletResult as WalletErrorCode

class SharedErrorHandler(
    private val fragment: ErrorDialogFragment2,
    private val errorCode: TokenState
): () -> Unit {

    override fun invoke() {
        fragment.requireActivity().finishWithResult(
            code = when (errorCode) {
                TokenState.TokenAbandoned -> WalletErrorCode.TokenAbandoned
                TokenState.TokenUnauthorized -> WalletErrorCode.TokenUnauthorized
            }
        )
    }

}
