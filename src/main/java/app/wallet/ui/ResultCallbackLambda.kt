/*
 * On a result, it clears the view model's busy flag, then hands the item to onResult, then calls
 * onDismiss, in that order.
 */
package app.wallet.ui

class ResultCallbackLambda(
    private val viewModel: WalletManageViewModel,
    private val onResult: (BaseItem) -> Unit,
    private val onDismiss: () -> Unit
) : (BaseItem) -> Unit {
    override fun invoke(item: BaseItem) {
        viewModel.isBusy.value = false
        onResult(item)
        onDismiss()
    }
}
