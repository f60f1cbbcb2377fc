/*
 * Composable that passes its modifier and card-sending callback straight to WalletItemRow, with
 * the modifier defaulting to Modifier.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.CardDetails

@Composable
internal fun WalletComposeContent(
    modifier: Modifier = Modifier,
    onSendCard: (CardDetails) -> Unit,
) {
    WalletItemRow(
        modifier = modifier,
        onSendCard = onSendCard,
    )
}
