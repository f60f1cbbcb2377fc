/*
 * Deletes one card through the view model's repository, using its access token and user uuid, then
 * passes the result to handleResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardAction

class DeleteCardCoroutine(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String,
    private val cardToken: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.deletePaymentMethod(
            accessToken = viewModel.accessToken,
            userId = viewModel.user.uuid,
            method = cardId,
            grantId = cardToken,
        )
        // Runs only on success: pendingAction is Delete while the card list reloads and is reset
        // to null afterwards.
        viewModel.handleResult(result, onSuccess = {
            viewModel.pendingAction.value = CardAction.Delete
            viewModel.loadCreditCards()
            viewModel.pendingAction.value = null
        })
    }
}
