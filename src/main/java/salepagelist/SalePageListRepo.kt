package salepagelist

import com.torlanix.graphql.api.salepage.SalePageListQuery
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import salepage.SalePageItem

/** Sale pages of the shop, a page at a time. */
class SalePageListRepo {

    /** One page of a list and the size of the whole list. */
    class Page(val items: List<SalePageItem>, val totalCount: Int)

    /** Throws when the request fails or the server answers with errors. */
    suspend fun fetchSalePages(filter: SalePageListQuery.Filter, startIndex: Int, maxCount: Int): Page {
        val response = withContext(Dispatchers.IO) {
            SalePageListQuery(AppConfig.instance.getShopId(), filter, startIndex, maxCount).toQueryExecutor().execute()
        }
        if (response.hasErrors()) {
            throw IllegalStateException(response.errors.joinToString { it.message.orEmpty() })
        }
        val list = response.data?.salePageList
        val items = list?.salePages.orEmpty().filterNotNull().mapNotNull { salePage ->
            salePage.salePageId?.let {
                SalePageItem(
                    it,
                    salePage.title.orEmpty(),
                    salePage.picUrl,
                    salePage.price ?: 0.0,
                    salePage.suggestPrice ?: 0.0,
                    salePage.isSoldOut ?: false,
                )
            }
        }
        return Page(items, list?.totalCount ?: items.size)
    }
}
