/*
 * Draws one wallet item row in a lazy list, chosen by the list's item index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.wallet.ui.CreditCardDataItem as WalletItem

class WalletItemsContent(private val items: List<WalletItem>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // The index must lie within 0 until items.size, or the list lookup throws
        // IndexOutOfBoundsException.
        WalletItemRow(items[index])
    }
}
