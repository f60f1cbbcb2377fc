package loadmore

import datasource.PointDataSource

/**
 * Asks [callback] for the next page of transactions, one request at a time: further requests are
 * dropped until [finishLoading] is called.
 */
class LoadMoreHelper(private val callback: Callback) : PointDataSource {

    interface Callback {
        fun loadMoreTransactions()
    }

    override var isLoading = false
        private set

    override fun loadMore() {
        if (isLoading) return
        isLoading = true
        callback.loadMoreTransactions()
    }

    override fun finishLoading() {
        isLoading = false
    }
}
