package fh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brandnav.BrandNavigationAction
import com.torlanix.category.SalePageOrderType
import com.torlanix.graphql.api.brand.BrandInfoQuery
import com.torlanix.graphql.api.salepage.SalePageListQuery
import config.AppConfig
import crash.CrashReporter
import graphql.toQueryExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import productcard.TraceManager
import salepage.SalePageItem
import salepagelist.SalePageListRepo

/**
 * A brand's page: the brand, its categories, and its products in the chosen category, order and
 * price range, loaded a page at a time.
 */
class BrandSalePageViewModel(
    val brandId: String,
    orderType: SalePageOrderType?,
    imageUrl: String?,
    val traceManager: TraceManager,
    private val repository: SalePageListRepo = SalePageListRepo(),
) : ViewModel() {

    val brandState: MutableState<BrandInfoQuery.BrandInfo?> = mutableStateOf(null)

    /** The brand's picture: the one the page was opened with until the brand has loaded. */
    val imageUrlState: MutableState<String?> = mutableStateOf(imageUrl)

    val brandCategoryListState: MutableState<List<BrandInfoQuery.Category>> = mutableStateOf(emptyList())

    val brandSalePageListState: MutableState<List<SalePageItem>> = mutableStateOf(emptyList())

    /** The category shown; 0 for all of the brand's products. */
    val selectedCategoryId: MutableState<Int> = mutableStateOf(0)

    val orderState: MutableState<SalePageOrderType> = mutableStateOf(orderType ?: SalePageOrderType.c)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** Whether a load finished; an empty list shows its empty view only after one did. */
    val isLoaded: MutableState<Boolean> = mutableStateOf(false)

    /** An action for the screen to run once. */
    val navigationAction = MutableLiveData<BrandNavigationAction?>()

    var minPrice: Double? = null
        private set
    var maxPrice: Double? = null
        private set

    private var totalCount = 0
    private var loadJob: Job? = null

    /**
     * Loads the brand and its first page of products; with [loadMore], the next page, unless
     * all are in or a load is running.
     */
    fun getData(loadMore: Boolean) {
        val loaded = brandSalePageListState.value
        if (loadMore && (isLoading.value || loaded.size >= totalCount)) return
        if (!loadMore) loadJob?.cancel()
        val startIndex = if (loadMore) loaded.size else 0
        isLoading.value = true
        loadJob = viewModelScope.launch {
            try {
                if (!loadMore && brandState.value == null) loadBrand()
                val page = repository.fetchSalePages(
                    SalePageListQuery.Filter(
                        categoryId = selectedCategoryId.value.takeIf { it != 0 },
                        brandId = brandId,
                        order = orderState.value.getOrderType(),
                        minPrice = minPrice,
                        maxPrice = maxPrice,
                    ),
                    startIndex,
                    AppConfig.instance.getPageSize()
                )
                totalCount = page.totalCount
                brandSalePageListState.value = if (loadMore) loaded + page.items else page.items
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                CrashReporter.logException(t)
            } finally {
                if (isActive) {
                    isLoading.value = false
                    isLoaded.value = true
                }
            }
        }
    }

    private suspend fun loadBrand() {
        val brand = withContext(Dispatchers.IO) {
            BrandInfoQuery(AppConfig.instance.getShopId(), brandId).toQueryExecutor().execute()
        }.data?.brandInfo
        brandState.value = brand
        brand?.imageUrl?.let { imageUrlState.value = it }
        brandCategoryListState.value = brand?.categories.orEmpty().filterNotNull()
    }

    fun selectCategory(categoryId: Int) {
        if (selectedCategoryId.value == categoryId) return
        selectedCategoryId.value = categoryId
        getData(false)
    }

    fun changeOrder(order: SalePageOrderType) {
        orderState.value = order
        getData(false)
    }

    /** Shows the products of [categoryId] (0 for all) priced between the bounds (null for none). */
    fun applyFilter(categoryId: Int, minPrice: Double?, maxPrice: Double?) {
        selectedCategoryId.value = categoryId
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        getData(false)
    }
}
