package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import datasource.PointDataSource

/**
 * Asks [source] for more when a downward scroll brings the list within [threshold] rows of its end.
 */
class PaginationScrollListener(
    private val source: PointDataSource,
    private val threshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || source.isLoading) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
            source.loadMore()
        }
    }
}
