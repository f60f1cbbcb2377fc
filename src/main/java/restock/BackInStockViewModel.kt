/*
 * Loads the member's back-in-stock list with a GraphQL query on the IO dispatcher and turns the
 * entries into MyPointGiftItem rows published through LiveData. Both load and remove end in show,
 * which sets the list and the empty flag together. LiveData values are set directly, so these
 * suspend functions must be called from the main thread.
 */
package restock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.displaytag.DisplayTag
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.graphql.api.backinstock.BackInStockListQuery
import com.torlanix.graphql.api.backinstock.RemoveBackInStockMutation
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/** The member's back-in-stock products, whether there are none, and whether they are loading. */
class BackInStockViewModel : ViewModel() {

    val dataList = MutableLiveData<BackInStockListResult>()

    val isEmptyViewVisible = MutableLiveData<Boolean>()

    val isProgressVisible = MutableLiveData<Boolean>()

    /** The first row of the list: the page's explanation. */
    val headerItem = HEADER

    /** Throws when the request fails. */
    suspend fun load() {
        // The finally block hides the progress again even when the query throws, and the exception
        // still reaches the caller.
        isProgressVisible.value = true
        try {
            val list = withContext(Dispatchers.IO) {
                BackInStockListQuery(AppConfig.instance.getShopId()).toQueryExecutor().execute()
            }.data?.backInStockList
            // Null entries and entries without a sale page id are dropped. Other missing fields
            // become empty strings, 0 or false, and a missing price becomes zero.
            val items = list?.items.orEmpty().filterNotNull().mapNotNull { item ->
                item.salePageId?.let {
                    MyPointGiftItem(
                        salePageId = it,
                        salePageCode = item.salePageCode.orEmpty(),
                        salePageKind = item.salePageKind.orEmpty(),
                        optionId = item.optionId ?: 0,
                        title = item.title.orEmpty(),
                        picUrl = item.picUrl.orEmpty(),
                        skuText = item.skuText.orEmpty(),
                        price = BigDecimal.valueOf(item.price ?: 0.0),
                        saleProductSuggestPrice = item.suggestPrice?.let { price -> BigDecimal.valueOf(price) },
                        priceDisplayType = item.priceDisplayType,
                        discountPrice = item.discountPrice?.let { price -> BigDecimal.valueOf(price) },
                        discountQuantity = item.discountQuantity,
                        displayTags = tagGroup(item.displayTags.orEmpty().filterNotNull()),
                        subscribeDate = item.subscribeDate,
                        isSoldOut = item.isSoldOut ?: false,
                    )
                }
            }
            // The server's total count is preferred, and the mapped size is used only when the
            // server sends no count. For example, three mapped items with no count give 3.
            show(BackInStockListResult(list?.totalCount ?: items.size, items))
        } finally {
            isProgressVisible.value = false
        }
    }

    /** Stops the notice for [product]; the list drops it once the server agrees. */
    suspend fun remove(product: MyPointGiftItem): Boolean {
        // The product counts as removed only when the server answers isSuccess true. A missing
        // answer gives false and leaves the list unchanged.
        val removed = withContext(Dispatchers.IO) {
            RemoveBackInStockMutation(AppConfig.instance.getShopId(), product.salePageId, product.optionId)
                .toQueryExecutor().execute()
        }.data?.removeBackInStock?.isSuccess == true
        if (removed) {
            // The filter uses data-class equality, so every entry equal in all fields to the
            // product is dropped. The new total is the size that remains: 4 items less one gives
            // 3, and 0 shows the empty view.
            val items = dataList.value?.items.orEmpty().filter { it != product }
            show(BackInStockListResult(items.size, items))
        }
        return removed
    }

    /** The product's tag texts as one group of tags; none gives no group. */
    private fun tagGroup(texts: List<String>): List<DisplayTagGroup> =
        if (texts.isEmpty()) emptyList() else listOf(DisplayTagGroup(null, texts.map { DisplayTag(null, it, null) }))

    private fun show(result: BackInStockListResult) {
        dataList.value = result
        // The empty view follows totalCount and not the items. After a load, a server count above
        // zero keeps it hidden even when mapping dropped every entry.
        isEmptyViewVisible.value = result.totalCount == 0
    }

    companion object {
        /** Marks the header row among the products. */
        val HEADER = Any()
    }
}
