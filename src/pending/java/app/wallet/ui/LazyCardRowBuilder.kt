package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Items get a null key, so they are identified by position only; reordering cards makes each slot
 * recompose with a different card's content.
 */
class LazyCardRowBuilder(private val cards: List<CreditCardDataItem>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(cards.size, null, IndexedListLambda(NullResultLambda2.INSTANCE, cards), composableLambdaInstance(-632812321, true, WalletItemsContent(cards)) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
