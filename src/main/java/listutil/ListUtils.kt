package listutil

/** Small list helpers. */
object ListUtils {
    /** A new list of [first]'s elements followed by [second]'s; a null list adds nothing. */
    @JvmStatic
    fun <T> plus(first: List<T>?, second: List<T>?): List<T> = first.orEmpty() + second.orEmpty()

    /** A list of the elements of [items]; null gives an empty list. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>?): List<T> = items?.toList() ?: emptyList()
}
