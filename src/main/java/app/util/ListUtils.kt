package app.util

/** List helpers. */
object ListUtils {

    /** A new list with the same elements, so later changes to [list] do not show in it. */
    @JvmStatic
    fun <T> copyList(list: List<T>): ArrayList<T> = ArrayList(list)
}
