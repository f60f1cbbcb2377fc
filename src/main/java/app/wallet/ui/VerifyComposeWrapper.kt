/*
 * Composable that renders the given wallet item through WalletItemRow unchanged.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.wallet.ui.CreditCardDataItem as WalletItem

@Composable
internal fun VerifyComposeWrapper(state: WalletItem) {
    WalletItemRow(state = state)
}
