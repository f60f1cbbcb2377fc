/*
 * Confirms a card deletion before it happens. Invoking this function object shows a dialog whose
 * text depends on whether the card is the default one. Cancel does nothing, and confirm hands the
 * card to DeleteCreditCardNavigation.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DeleteCreditCardNavigation
import app.wallet.ui.NoOpAction
import app.wallet.ui.StringResources

internal class DeleteCardReference(private val container: CreditCardManageFragment2) :
    (CreditCardManageItemData) -> Unit {
    /**
     * Strings come from the container fragment, so it must be attached when this is invoked.
     */
    override fun invoke(item: CreditCardManageItemData) {
        WalletHomeFragment().apply {
            val stringRes = if (item.isDefault) {
                StringResources.delete_default_credit_card_confirm
            } else {
                StringResources.delete_credit_card_confirm
            }
            setDescription(container.getString(stringRes))

            setNegativeButton(container.getString(StringResources.cancel), NoOpAction)

            setPositiveButton(
                container.getString(StringResources.delete_credit_card),
                DeleteCreditCardNavigation(container, item)
            )
        }.showIn(container.requireActivity())
    }
}
