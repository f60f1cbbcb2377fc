package app.storestock.result

import com.torlanix.retrofit.RetrofitHelper

/*
 * Store stock reads of one SKU. They block, so callers run them on an IO dispatcher; an HTTP
 * error status throws.
 */

/** Every store of the shop holding the SKU. */
fun StoreStockConfig.fetchStoreStockByDate(shopId: Int, skuId: Long): StoreStockListResult =
    fetch(shopId, skuId, null, null)

/** The stores of one city holding the SKU. */
fun StoreStockConfig.fetchStoreStockByDateAndFlags(shopId: Int, skuId: Long, flags: Int): StoreStockListResult =
    fetch(shopId, skuId, flags, null)

/** The stores of one area holding the SKU. */
fun StoreStockConfig.fetchStoreStockByCategory(shopId: Int, skuId: Long, categoryId: Int): StoreStockListResult =
    fetch(shopId, skuId, null, categoryId)

fun StoreStockConfig.fetchStoreStockDescription(shopId: Int): StoreStockDescriptionResult {
    val response = StoreStockService.instance.getStoreStockDescription(shopId).execute()
    RetrofitHelper.checkResponse(response)
    return response.body() ?: StoreStockDescriptionResult(null, null)
}

private fun fetch(shopId: Int, skuId: Long, cityId: Int?, areaId: Int?): StoreStockListResult {
    val response = StoreStockService.instance.getStoreStockList(shopId, skuId, cityId, areaId).execute()
    RetrofitHelper.checkResponse(response)
    return response.body() ?: StoreStockListResult(null, null, null)
}
