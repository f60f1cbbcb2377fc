/*
 * Adapts a three-argument span function to the grid's per-index span callback by feeding it each
 * index's list item.
 */
package productbrand.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda(
    private val getSpan: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan,
    private val spansList: List<Any>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Passes the item at the same index in spansList to getSpan; an index outside the list throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = getSpan.invoke(scope, index, spansList.get(index))
}
