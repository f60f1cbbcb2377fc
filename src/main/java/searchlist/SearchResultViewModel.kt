package searchlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torlanix.category.OrderByType
import com.torlanix.category.SalePageOrderType
import com.torlanix.graphql.api.search.SearchSalePageQuery
import com.torlanix.search.result.LoadType
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listing.OrderTypeOption
import searchfilter.CategoryFilterResult
import searchfilter.SearchCondition
import searchrepo.OrderListProvider
import searchrepo.SearchRepository
import util.hash.ProductCardItem

/**
 * The results of one search, loaded a page at a time: each load posts only its new page to
 * [salePages]; a first page with nothing in it posts [isEmptyResult] and offers [hotSuggestions].
 */
class SearchResultViewModel(
    application: Application,
    private val repository: SearchRepository,
) : AndroidViewModel(application) {

    val keyword = MutableLiveData<String>()

    val sortOrder = MutableLiveData<OrderTypeOption>()

    /** The order picked in the order sheet; setting it sets [sortOrder] to the same order. */
    val selectedOrderBy: MutableLiveData<OrderByType> = object : MutableLiveData<OrderByType>() {
        override fun setValue(value: OrderByType?) {
            super.setValue(value)
            SalePageOrderType.getByOrderType(value?.orderType)?.let { sortOrder.value = it }
        }
    }

    val selectedFilters = MutableLiveData<FilterSelection>()

    val orderOptions: LiveData<List<OrderTypeOption>> = MutableLiveData(OrderListProvider().getOrders())

    val salePages = MutableLiveData<List<ProductCardItem>>()

    val isEmptyResult = MutableLiveData<Boolean>()

    val hotSuggestions = MutableLiveData<List<String>>()

    val isLoading = MutableLiveData<Boolean>()

    val totalCount = MutableLiveData<Int>()

    /** The categories of what the keyword found, with their counts; the category filter offers them. */
    val categoryResult = MutableLiveData<CategoryFilterResult>()

    /** Who answered the search, e.g. a smart-tag service; null until a page has loaded. */
    val searchProvider = MutableLiveData<String?>()

    private val request = SearchRequest()

    private var loadedCount = 0

    private var loadJob: Job? = null

    fun getSearchRequest(): SearchRequest = request

    fun searchQuery(): SearchRequest = request

    /** Searches again with [condition], from the first page. */
    fun applySearchCondition(condition: SearchCondition) {
        request.keyword = keyword.value.orEmpty()
        request.condition = condition
        selectedFilters.value = condition.categories
        loadSalePages(LoadType.NORMAL, condition.propertyExtra)
    }

    /** Narrows the search to [categoryId] (0: every category); the next load uses it. */
    fun filterByCategory(categoryId: Int) {
        val condition = request.condition ?: return
        val categories = condition.categories.copy(categoryIds = listOfNotNull(categoryId.takeIf { it != 0 }))
        request.condition = condition.copy(categories = categories)
        selectedFilters.value = categories
    }

    fun loadSalePages(type: LoadType, pageSize: Int) {
        val condition = request.condition ?: return
        if (type == LoadType.LOAD_MORE) {
            // One page at a time, and none past the last result.
            if (isLoading.value == true || loadedCount >= (totalCount.value ?: 0)) return
        } else {
            loadJob?.cancel()
            loadedCount = 0
        }
        val startIndex = loadedCount
        isLoading.value = true
        loadJob = viewModelScope.launch {
            try {
                val result = repository.search(queryCondition(condition), startIndex, pageSize)
                loadedCount = startIndex + result.items.size
                totalCount.value = result.totalCount
                searchProvider.value = result.provider
                salePages.value = result.items
                if (startIndex == 0) {
                    categoryResult.value = CategoryFilterResult(result.categories.sumOf { it.count }, result.categories)
                    isEmptyResult.value = result.items.isEmpty()
                    hotSuggestions.value = if (result.items.isEmpty()) result.hotKeywords else emptyList()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                CrashReporter.logException(t)
                if (startIndex == 0) isEmptyResult.value = true
            } finally {
                // A load cancelled by a newer one leaves the flag to that newer load.
                if (coroutineContext[Job]?.isCancelled != true) isLoading.value = false
            }
        }
    }

    private fun queryCondition(condition: SearchCondition): SearchSalePageQuery.Condition {
        val categoryIds = condition.categories.categoryIds.ifEmpty { listOfNotNull(condition.categoryId) }
        return SearchSalePageQuery.Condition(
            keyword = request.keyword,
            order = request.order?.getOrderType(),
            categoryIds = categoryIds + listOfNotNull(condition.brandCategoryId),
            brandIds = condition.brandIds.filter { it.isNotEmpty() },
            brandGroupIds = condition.brandGroupIds.filter { it.isNotEmpty() },
            tags = (condition.tagFilters + condition.categories.tags).distinct(),
            isFuzzySearch = condition.isFuzzySearch,
            productKind = condition.productKind,
        )
    }
}
