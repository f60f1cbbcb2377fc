/*
 * Adapts an index-and-item content function to a per-index callback using spansList.
 */
package productbrand.ui

class IndexedItemLambda(
    private val itemContentBlock: (Int, Any) -> Any,
    private val spansList: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        itemContentBlock.invoke(index, spansList.get(index))
}
