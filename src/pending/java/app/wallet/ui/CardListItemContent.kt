/*
 * Draws one row of the lazy card list; Compose calls it with the item scope, the row index, the
 * composer and change bits. It records which inputs changed, skips the row when none did and the
 * composer allows it, and otherwise renders CardListItemView for cards[index] inside optional
 * trace events.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class CardListItemContent(
    private val cards: List<CreditCardManageItemData>,
    private val walletColors: WalletThemeColor,
    private val onCardClick: (CreditCardManageItemData) -> Unit,
    private val onSetDefault: (CreditCardManageItemData) -> Unit,
    private val onDelete: (CreditCardManageItemData) -> Unit,
    private val changedFlags: Int
) : Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Compose change-tracking bits for the item scope and the index
        var depth = changed
        // A zero field means the caller did not know whether scope changed, so the composer is
        // asked: 4 marks changed and 2 marks unchanged.
        if ((changed and 0xE) == 0) {
            depth = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            depth = depth or if (composer.changed(index)) 0x20 else 0x10
        }
        // The row is skipped only when each checked field holds its unchanged mark and
        // composer.skipping is true.
        if ((depth and 0x2DB) == 0x92) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                depth,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
            )
        }

        CardListItemView(
            cards[index],
            walletColors.primary,
            onCardClick,
            onSetDefault,
            onDelete,
            composer,
            ((changedFlags shr 6) and 0x380)
                .or(8)
                .or((changedFlags shr 6) and 0x1C00)
                .or((changedFlags shr 6) and 0xE000)
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
