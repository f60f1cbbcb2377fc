package datasource

/**
 * A paged list source: loadMore asks for the next page unless one is already loading, and
 * finishLoading ends that state once the page has arrived.
 */
interface PointDataSource {
    val isLoading: Boolean

    fun loadMore()

    fun finishLoading()
}
