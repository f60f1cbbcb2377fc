/*
 * Ignores the ErrorData it receives, clears the busy flag, leaves isRestricted false and then runs
 * onDone.
 */
package app.wallet.ui

class FinishLoadingCallback(private val viewModel: WalletManageViewModel, private val onDone: () -> Unit) : (ErrorData) -> Unit {
    override fun invoke(p1: ErrorData) {
        viewModel.isRestricted.value = true
        viewModel.isBusy.value = false
        viewModel.isRestricted.value = false
        onDone()
    }
}
