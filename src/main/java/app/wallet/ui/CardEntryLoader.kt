/*
 * Asks the repository for a card-entry redirect URL using the view model's access token, the
 * user's uuid and the entry's pay type and provider, then lets handleResult route the outcome to
 * one of four callbacks.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardEntryUiState
import app.wallet.ui.NoOpCallback as CardEntryDefaultAction

internal suspend fun CardEntryLoader(repo: WalletManageViewModel, param: AddCardEntry) {
    // Each callback gets the same view model and NoOpCallback as its default action; on success
    // the payload is cast to CardEntryUiState, so any other type would throw, and its redirectUrl
    // is written into errorMessage.
    repo.handleResult(
        repo.repo.getRedirectUrl(
            repo.accessToken,
            repo.user.uuid,
            param.payType,
            param.provider
        ),
        onFail = FinishLoadingCallback(repo, CardEntryDefaultAction),
        onError = CardEntryErrorHandler(repo, CardEntryDefaultAction),
        onSharedFail = CardEntryValidationHandler(repo, CardEntryDefaultAction),
        onSuccess = ResultCallbackLambda(repo, { repo.errorMessage.value = (it as CardEntryUiState).redirectUrl }, CardEntryDefaultAction)
    )
}
