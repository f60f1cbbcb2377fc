package brivono

import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Back-in-stock reads of the shop's BFF: the SKUs of a product the member asked to be told about.
 */
class BackInStockService {

    /**
     * The subscribed SKUs of product [productCode] (narrowed to [variantCode] when not empty);
     * empty when the server sends no list.
     */
    suspend fun fetchSkuList(productCode: String, variantCode: String = ""): List<Android_getBackInStockQuery.SkuList?> =
        withContext(Dispatchers.IO) {
            Android_getBackInStockQuery(productCode, variantCode).toQueryExecutor()
                .execute().data?.backInStock?.skuList.orEmpty()
        }
}
