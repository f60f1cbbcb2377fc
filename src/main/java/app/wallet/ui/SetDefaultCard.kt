/*
 * Asks the repository to make the given card the default credit card payment method, then hands
 * the result to the view model with failure and success callbacks.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardError
import com.garravio.sdk.wallet.PayType

internal suspend fun setDefaultCard(viewModel: CreditCardManageViewModel, card: CreditCardManageItemData) {
    // Turned on before the request; this function never turns it off itself.
    viewModel.loading.value = true
    val result = viewModel.repository.setDefaultMethod(
        accessToken = viewModel.accessToken,
        userId = viewModel.user.uuid,
        method = card.uuid,
        payType = PayType.CreditCard.name
    )
    viewModel.handleResult(
        result,
        CardError.SetDefaultFail,
        onFailure = ResetLoadingFlagAction(viewModel),
        onSuccess = SetDefaultListUpdater(viewModel, card)
    )
}
