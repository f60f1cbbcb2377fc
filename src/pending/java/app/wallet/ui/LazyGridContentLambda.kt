/*
 * Grid content builder that adds one item for each entry of WalletItemRow.items, with no key or
 * span. Each item's content type comes from IndexedItemSelector, and its card is drawn by
 * CardItemContent with the given callback and mode.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garravio.sdk.wallet.CardDetails

internal class LazyGridContentLambda(private val content: Function1<CardDetails, Unit>, private val mode: Int) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val list = WalletItemRow.items
        val selector = NullResultLambda.instance
        scope.items(list.size, null, null, IndexedItemSelector(selector, list), composableLambdaInstance(699646206, true,
            CardItemContent(list, content, mode)))
    }
}
