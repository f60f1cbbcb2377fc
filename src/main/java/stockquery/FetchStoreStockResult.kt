package stockquery

import app.storestock.result.FetchStoreStockResultCoroutine
import app.storestock.result.StoreStockQueryResultViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Loads the stores holding SKU [skuId] in area [areaId], or in city [cityId] when no area was
 * chosen, together with the shop's stock note, into [viewModel]. Failures are reported when
 * [reportErrors].
 */
suspend fun fetchStoreStockResult(
    reportErrors: Boolean,
    areaId: Int?,
    viewModel: StoreStockQueryResultViewModel,
    skuId: Long,
    cityId: Int,
) = coroutineScope {
    with(FetchStoreStockResultCoroutine(reportErrors, areaId, viewModel, skuId, cityId)) {
        fetch()
    }
}
