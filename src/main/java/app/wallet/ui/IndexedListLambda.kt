/*
 * Turns a list and a mapper into a function of an index; an out-of-range index throws.
 */
package app.wallet.ui

internal class IndexedListLambda<T, R>(
  private val mapper: Function1<T, R>,
  private val items: List<T>
) : Function1<Int, R> {
  override operator fun invoke(index: Int) = mapper(items[index])
}
