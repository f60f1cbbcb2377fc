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
    /** One store: its id and name, distance in km, how many it holds, and its code (for switching to it). */
    data class StoreStockWrapper(
        val storeId: Int,
        val storeName: String,
        val distance: Double,
        val stockCount: Int,
        val storeCode: String = ""
    )
}
