/*
 * Fetches settings from the view model's repo and passes dispatchResult a block that stores the
 * value in limitState; the scope goes unused.
 */
package app.wallet.ui

import kotlinx.coroutines.CoroutineScope

internal class WalletSettingsCoroutine(
  private val viewModel: WalletViewModel2
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.dispatchResult(viewModel.repo.getSettings()) {
      viewModel.limitState.value = it
    }
  }
}
