/*
 * Action that reads the session's cardDetails each time it runs and passes them to the result
 * callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardDetails
import app.wallet.ui.CardItem as WalletSession

class WalletSessionInvoker(
    private val onResult: (CardDetails) -> Unit,
    private val session: WalletSession
): () -> Unit {

    override fun invoke() {
        val cardDetails = session.cardDetails
        onResult(cardDetails)
    }

}
