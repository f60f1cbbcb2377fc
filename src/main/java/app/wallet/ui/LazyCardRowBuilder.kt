/*
 * Registers one lazy-list row per card with no keys, rendering each row through
 * WalletItemsContent.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope

class LazyCardRowBuilder(private val cards: List<CreditCardDataItem>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The third argument to items is the per-index content type.
        scope.items(cards.size, null, IndexedListLambda(NullResultLambda2, cards)) { WalletItemsContent(cards)(this, it) }
    }
}
