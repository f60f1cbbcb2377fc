/*
 * Maps a list position to mapper(items[position]); an out-of-range position throws.
 */
package app.wallet.ui

class IndexedItemMapper2(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return mapper(items[p1])
    }
}
