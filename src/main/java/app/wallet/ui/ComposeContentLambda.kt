/*
 * Composable that renders one WalletItemRow with the given message id, title and click action.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ComposeContentLambda(messageId: Int, title: String, action: () -> Unit) {
    WalletItemRow(messageId, title, action)
}
