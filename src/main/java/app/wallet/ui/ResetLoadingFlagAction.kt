/*
 * Failure callback that clears the view model's initialized flag.
 */
package app.wallet.ui

internal class ResetLoadingFlagAction(
    private val viewModel: CreditCardManageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.initialized = false
    }
}
