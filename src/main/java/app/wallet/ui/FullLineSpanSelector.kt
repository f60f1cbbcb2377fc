/*
 * A span lambda for lazy grids that makes any item it is applied to take a whole line.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullLineSpanSelector : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // maxLineSpan is the span of the current line, so in a three-column grid this returns a
        // span of 3.
        return GridItemSpan(scope.maxLineSpan)
    }
}
