/*
 * Success callback that moves the default flag in the cached card list to the chosen card.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardAction

internal class SetDefaultListUpdater(
    private val viewModel: CreditCardManageViewModel,
    private val card: CreditCardManageItemData
) : (WalletBase) -> Unit {
    override fun invoke(it: WalletBase) {
        // For A(default), B, C with C chosen, the list becomes A, B, C(default); a null list stays
        // null.
        val list = viewModel.cards.value?.map {
            when {
                it.uuid == card.uuid -> it.copy(isDefault = true)
                it.isDefault -> it.copy(isDefault = false)
                else -> it
            }
        }
        viewModel.cards.value = list
        // Set and then cleared at once, so SetDefault is a one-time signal and later readers see
        // null.
        viewModel.pendingAction.value = CardAction.SetDefault
        viewModel.pendingAction.value = null
    }
}
