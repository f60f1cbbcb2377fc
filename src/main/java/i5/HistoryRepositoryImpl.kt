package i5

import com.torlanix.graphql.api.salepage.SalePageListQuery
import productcard.TraceManager
import salepage.SalePageItem
import salepagelist.SalePageListRepo

/** The sale pages of the browse history, fetched by id. */
class HistoryRepositoryImpl(
    val tracker: TraceManager,
    private val salePageListRepo: SalePageListRepo = SalePageListRepo(),
) {

    /** The sale pages of [ids] (comma-separated, newest first), in that order. */
    suspend fun loadProducts(ids: String): List<SalePageItem> {
        val idList = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
        if (idList.isEmpty()) return emptyList()
        return salePageListRepo.fetchSalePages(SalePageListQuery.Filter(ids = idList), 0, idList.size).items
    }
}
