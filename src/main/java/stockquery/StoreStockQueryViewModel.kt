package stockquery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.newo2o.CityAreaListDataList
import crash.CrashReporter
import kotlinx.coroutines.launch
import product.sku.SkuProperty
import skuoption.SkuOptionGroup
import skuoption.buildSkuOptionGroups
import storedata.StoreDistrictInfo
import storedata.StoreDistrictItem
import storedata.StoreDistrictSelection
import storedata.StoreDistrictType
import storedata.StoreStockUiState

/**
 * State of the store stock query screen: the product, its SKU options, the chosen SKU, the cities
 * and areas, the chosen city and area, and the one-shot [uiState] the screen reacts to.
 */
class StoreStockQueryViewModel(val useCase: StoreStockUseCase) : ViewModel() {

    val productName: MutableState<String> = mutableStateOf("")

    val productImageUrl: MutableState<String> = mutableStateOf("")

    val skuOptionGroups: MutableState<List<SkuOptionGroup>> = mutableStateOf(emptyList())

    val skuProperty: MutableState<SkuProperty?> = mutableStateOf(null)

    val storeDistrictInfo: MutableState<StoreDistrictInfo> = mutableStateOf(StoreDistrictInfo())

    /** Which list the district sheet shows. */
    val storeDistrictFilter: MutableState<StoreDistrictType> = mutableStateOf(StoreDistrictType.CITY)

    var storeDistrictSelection: StoreDistrictSelection = StoreDistrictSelection()

    /** The cities with their areas as the server sent them. */
    var storeDistrictData: List<CityAreaListDataList> = emptyList()

    val uiState: MutableState<StoreStockUiState> = mutableStateOf(StoreStockUiState.Idle)

    /**
     * Fills the product, its options and the city list. The chosen SKU, city and area are kept,
     * so a reload after returning to the screen shows the same choice. Failures leave the lists
     * as they were and are reported when [reportErrors].
     */
    suspend fun loadStoreStockQuery(reportErrors: Boolean) {
        val salePage = useCase.skuModel.relatedCategory
        productName.value = salePage.title
        productImageUrl.value = salePage.imageUrl
        val config = useCase.skuModel.config
        if (skuOptionGroups.value.isEmpty()) {
            skuOptionGroups.value = buildSkuOptionGroups(config)
            // A sale page without option levels has its one SKU chosen already.
            if (skuOptionGroups.value.isEmpty()) {
                skuProperty.value = salePage.skuPropertySetList.singleOrNull()
            }
        }
        try {
            storeDistrictData = useCase.fetchStoreDistricts()
            val selection = storeDistrictSelection
            val city = storeDistrictData.firstOrNull { it.id == selection.city?.id }
            storeDistrictInfo.value = StoreDistrictInfo(
                cityList = storeDistrictData.map {
                    StoreDistrictItem(id = it.id, name = it.title ?: "", isSelected = it.id == selection.city?.id)
                },
                areaOfCityList = city?.cityAreaDataAreaLists.orEmpty().map {
                    StoreDistrictItem(id = it.id, name = it.title ?: "", isSelected = it.id == selection.area?.id)
                }
            )
        } catch (e: Exception) {
            if (reportErrors) CrashReporter.report(e)
        }
    }

    /**
     * Reloads the selling quantities after [skuProperty] was chosen, then marks again which
     * options still sell. [defaultQty] is the quantity a query is made for.
     */
    fun updateStock(skuProperty: SkuProperty?, defaultQty: Int) {
        if (skuProperty == null || defaultQty <= 0) return
        viewModelScope.launch {
            try {
                useCase.refreshSellingQty()
                val selected = skuOptionGroups.value.map { group -> group.options.firstOrNull { it.isSelected }?.tag }
                skuOptionGroups.value = buildSkuOptionGroups(useCase.skuModel.config, selected)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }
    }

    /** The screen has handled the current state. */
    fun consumeState() {
        uiState.value = StoreStockUiState.Idle
    }
}
