/*
 * Maps an index to the transformed list element at that position.
 */
package app.wallet.ui

class IndexedItemSelector(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
): (Any?) -> Any? {

    /**
     * The argument must be a Number. It is truncated to Int, so a non-number throws
     * ClassCastException and an index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Any?): Any? = transform(items[(p1 as Number).toInt()])

}
