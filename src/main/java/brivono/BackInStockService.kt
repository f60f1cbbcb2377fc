package brivono

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Back-in-stock reads of the shop's BFF: the SKUs of a product the member asked to be told about;
 * and the notices by e-mail, on the web host.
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

    /** The notice settings of the install [guid]; null when it has none. */
    suspend fun getNotifySettings(guid: String): NotifySettings? =
        TorlaNixApiClientV2.backInStockApi.getNotifySettings(guid)

    suspend fun getSubscribeCount(memberCode: String): Int =
        TorlaNixApiClientV2.backInStockApi.getSubscribeCount(memberCode)

    /** The server's reply: "success" when the notice is kept. */
    suspend fun subscribeBackInStock(
        memberCode: String,
        itemId: String,
        itemName: String,
        guid: String,
        input: NotificationInput,
    ): String = TorlaNixApiClientV2.backInStockApi.subscribe(memberCode, itemId, itemName, guid, input)
}
