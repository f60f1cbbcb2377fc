package salepagedata

import com.torlanix.category.CategoryOrderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What one service's sale-page list asks for: the category and the order, none for the server's default. */
data class SalePageQuery(val categoryId: Int, val orderByItem: CategoryOrderItem?)

/** Loads a service's list again each time it is invalidated, e.g. after the order changed. */
class SalePageDataSource(private val scope: CoroutineScope, private val load: suspend () -> Unit) {
    fun invalidate() {
        scope.launch { load() }
    }
}

/** The list state of one service: its current query and the source that loads it. */
class ServicePageState(var query: SalePageQuery) {
    var dataSource: SalePageDataSource? = null
}

/** A sub-category of the shown category, as the member may see it. */
data class MemberSubCategory(val webCategoryId: Int, val displayName: String, val picUrl: String?)
