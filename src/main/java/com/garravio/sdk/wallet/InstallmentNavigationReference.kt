/*
 * A function object that opens an InstalmentFragment for a tapped credit-card item and hands over
 * the item's uuid as its only argument.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.showFragment

internal class InstallmentNavigationReference(
    private val fragment: CreditCardManageFragment2
) :
    (CreditCardManageItemData) -> Unit {
    override fun invoke(item: CreditCardManageItemData) {
        fragment.requireActivity().showFragment(
            InstalmentFragment(),
            Bundle().apply {
                // The uuid is stored under the literal key "param1", so any code that reads it
                // must use this exact key.
                putString("param1", item.uuid)
            },
            NavigationAction2.AddStack,
        )
    }
}
