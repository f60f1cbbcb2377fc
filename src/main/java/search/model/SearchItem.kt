package search.model

/**
 * One row of the search page. [type] picks the row's holder in SearchAdapter: 0 header,
 * 1 history, 2 hot keywords, 3 more, 4 suggestion, 5 clear history.
 */
open class SearchItem<T>(
    @get:JvmName("getViewType") val type: Int,
    val data: T,
)
