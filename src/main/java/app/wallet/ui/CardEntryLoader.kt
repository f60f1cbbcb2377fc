package app.wallet.ui

private suspend fun CardEntryLoader(repo: WalletViewModel, param: AddCardEntry) {
    // All four handlers share CardEntryDefaultAction; on success the response's errorMessage is
    // also copied into repo.errorMessage.
    repo.handleResult(
        repo.repo.getRedirectUrl(
            repo.accessToken,
            repo.user.message,
            param.payType,
            param.provider
        ),
        makeLoading = CardEntryLoadingHandler(repo, CardEntryDefaultAction),
        onError = CardEntryErrorHandler(repo, CardEntryDefaultAction),
        onValidation = CardEntryValidationHandler(repo, CardEntryDefaultAction),
        onSuccess = CardEntrySuccessHandler(repo, { repo.errorMessage.value = it.errorMessage }, CardEntryDefaultAction)
    )
}
