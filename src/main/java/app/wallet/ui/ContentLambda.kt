/*
 * Wraps a row so it can be passed as composable content: invoking it draws WalletItemRow with the
 * stored item, selection flag and click handler.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

class ContentLambda(
    private val item: StoredValueCardItem,
    private val isSelected: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WalletItemRow(item, isSelected, onClick)
    }
}
