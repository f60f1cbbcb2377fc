/*
 * Asks the view model's repository for a credit-card redirect URL for the given provider id, and
 * on success publishes it to message2.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayType

class GetCardEntryCoroutine(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String,
) {
    suspend operator fun invoke() {
        // The payload is the enum constant's name, CreditCard, not a display label.
        val result = viewModel.repository.getRedirectUrl(
            accessToken = viewModel.accessToken,
            userId = viewModel.user.uuid,
            payload = PayType.CreditCard.name,
            provider = cardId,
        )
        viewModel.handleResult(result, onSuccess = { entry ->
            viewModel.message2.value = entry.redirectUrl
        })
    }
}
