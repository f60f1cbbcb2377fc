package stockquery

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.newo2o.CityAreaListDataList
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import product.sku.ProductSkuRepo
import product.sku.SkuModel

/**
 * The store stock query's data: the product and its SKUs (from [skuModel]) and the cities and
 * areas that have stores.
 */
class StoreStockUseCase(val skuModel: SkuModel) {

    private val skuRepo = ProductSkuRepo(skuModel)

    /** The shop's cities with their areas; empty when the server sends none. */
    suspend fun fetchStoreDistricts(): List<CityAreaListDataList> = withContext(Dispatchers.IO) {
        TorlaNixApiClientV2.webApiServiceKt.getCityAreaList(AppConfig.AppSettingsInstance.getShopId())
            .body()?.datum.orEmpty()
    }

    /** Reloads how many of each SKU still sell. */
    suspend fun refreshSellingQty() {
        skuRepo.updateSellingQty()
    }
}
