package app.wallet.ui

/**
 * The session ended while asking for a card page: the wallet's token dialog takes over, so only the
 * busy state is cleared.
 */
class CardEntryValidationHandler(private val viewModel: WalletManageViewModel, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.isBusy.value = false
        onDone()
    }
}
