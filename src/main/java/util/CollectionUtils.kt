package util

/** List helpers for Java-style callers. */
object CollectionUtils {

    /** The given items, in order, as a read-only list. */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
