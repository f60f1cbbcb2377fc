/*
 * Turns a list and an element mapper into a function of index. An out-of-range index throws from
 * the list lookup.
 */
package app.wallet.ui

class IndexedItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = mapper(items[index])
}
