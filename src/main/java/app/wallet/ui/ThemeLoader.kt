package app.wallet.ui

private suspend fun ThemeLoader(repo: WalletViewModel2) {
    // The fetched theme result is written into balanceState.
    repo.dispatchResult(repo.repo.getTheme()) { repo.balanceState.value = it }
}
