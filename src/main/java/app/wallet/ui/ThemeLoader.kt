/*
 * Fetches the theme and passes each value dispatchResult delivers into balanceState.
 */
package app.wallet.ui

internal suspend fun ThemeLoader(repo: WalletViewModel2) {
    repo.dispatchResult(repo.repo.getTheme()) { repo.balanceState.value = it }
}
