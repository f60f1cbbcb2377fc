package stockdata

import com.torlanix.data.model.px.NearbyRetailStoreStocks

/**
 * Nearby retail stores and their stock of a sale page; [code] tells a busy server from a normal
 * answer.
 */
data class StoreStocksResult(
    val code: NearbyRetailStoreStocks.ReturnCode?,
    val stores: List<StoreStockWrapper>
) {
    /** One store: its id and name, distance in km and how many it holds. */
    data class StoreStockWrapper(
        val storeId: Int,
        val storeName: String,
        val distance: Double,
        val stockCount: Int
    )
}
