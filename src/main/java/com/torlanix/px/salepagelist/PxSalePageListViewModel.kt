package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.share.link.SharePageType
import app.share.link.ShareUrlBuilder
import com.torlanix.data.model.brivanor.MemberCardInfo
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import salepage.SalePageItem
import salepagedata.MemberSubCategory
import salepagedata.PxSalePageListSettingRepository
import salepagedata.SalePageDataSource
import salepagedata.SalePageQuery
import salepagedata.ServicePageState
import service.ServiceType
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import subcategory.SubCategoryItem

/**
 * The retail-store category list: the shown category with its sub-categories and tabs, the sale
 * pages of each service in its chosen order, and the service drop-down.
 */
class PxSalePageListViewModel(private val repository: PxSalePageListSettingRepository) : ViewModel() {

    private var currentCategoryId = 0
    private var currentCategoryName = ""
    private var currentServiceType: ServiceType = ServiceType.Unknown
    private var memberLevel: Int? = null
    private var isTabLayoutShown = true

    /** The sub-categories the list shows, a new list each load. */
    val categoryResult = MutableLiveData<List<MemberSubCategory>>()
    val selectCategory = MutableLiveData<Int>()
    val serviceDropDownItems = MutableLiveData<List<ServicePageWrapper>>()
    val scrollToTop = MutableLiveData<Unit>()
    val changeTabLayoutState = MutableLiveData<Boolean>()
    val showOnBoardingPage = MutableLiveData<Boolean>()

    /** The link of the shown category, posted after getSalePageInfo. */
    val shareInfo = MutableLiveData<String>()

    /** The neighbouring categories shown as tabs. */
    val categoryTabs = MutableLiveData<List<CategoryInfoQuery.NavItem>>()

    /** The id of each category whose information was loaded. */
    val categoryEvent = MutableLiveData<Int>()

    /** The first page of sale pages of the current service. */
    val salePageEvent = MutableLiveData<List<SalePageItem>>()

    private val _memberSubCategoryList = MutableStateFlow<List<MemberSubCategory>>(emptyList())
    val memberSubCategoryList: StateFlow<List<MemberSubCategory>> = _memberSubCategoryList

    private val _subCategories = MutableStateFlow<List<SubCategoryItem>>(emptyList())
    val subCategories: StateFlow<List<SubCategoryItem>> = _subCategories

    /** Each service's list state; a new order replaces the query and invalidates its source. */
    val servicePageStates = mutableMapOf<ServiceType, ServicePageState>()

    fun getCurrentCategoryId(): Int = currentCategoryId

    fun getCurrentCategoryName(): String = currentCategoryName

    fun refreshCategory(categoryId: Int, serviceType: ServiceType, scrollToStart: Boolean, isInitialLoad: Boolean) {
        currentCategoryId = categoryId
        currentServiceType = serviceType
        selectCategory.value = categoryId
        serviceDropDownItems.value = repository.serviceItems()
        val state = servicePageStates.getOrPut(serviceType) { ServicePageState(SalePageQuery(categoryId, null)) }
        state.query = state.query.copy(categoryId = categoryId)
        if (state.dataSource == null) {
            state.dataSource = SalePageDataSource(viewModelScope) { loadSalePages(state.query) }
        }
        if (scrollToStart) scrollToTop.value = Unit
        viewModelScope.launch {
            loadCategory(categoryId)
            loadSalePages(state.query)
            if (isInitialLoad) showOnBoardingPage.value = true
        }
    }

    /** Shows the chosen sub-category and gives its id. */
    fun updateSubCategoryByServiceResult(item: MemberSubCategory): Int {
        refreshCategory(item.webCategoryId, currentServiceType, true, false)
        currentCategoryName = item.displayName
        return item.webCategoryId
    }

    /** Shows or hides the category tabs, and goes back to the top of the list. */
    fun updateScrollState() {
        isTabLayoutShown = !isTabLayoutShown
        changeTabLayoutState.value = isTabLayoutShown
        scrollToTop.value = Unit
    }

    /** A new member tier can change the sub-categories the server gives, so they load again. */
    fun updateByMembershipData(data: MemberCardInfo?) {
        val level = data?.Level
        if (level == memberLevel) return
        memberLevel = level
        viewModelScope.launch { loadCategory(currentCategoryId) }
    }

    /** Hands the loaded member sub-categories to the list and to the sub-category tabs. */
    fun setSubCategoryInfo() {
        val list = _memberSubCategoryList.value
        categoryResult.value = list
        _subCategories.value = list.map { SubCategoryItem(it.webCategoryId, it.displayName, it.picUrl) }
    }

    fun getSalePageInfo() {
        val order = servicePageStates[currentServiceType]?.query?.orderByItem?.orderType.orEmpty()
        shareInfo.value = ShareUrlBuilder().buildUrl(
            SharePageType.SalePageList, currentCategoryId.toString(), order, currentCategoryId)
    }

    private suspend fun loadCategory(categoryId: Int) {
        try {
            val info = repository.fetchCategoryInfo(categoryId)
            if (categoryId != currentCategoryId) return
            currentCategoryName = info?.name.orEmpty()
            val subs = info?.subCategories.orEmpty().filterNotNull().mapNotNull { sub ->
                sub.id?.let { MemberSubCategory(it, sub.title.orEmpty(), sub.picUrl) }
            }
            // A chosen sub-category keeps its siblings in the list.
            if (_memberSubCategoryList.value.none { it.webCategoryId == categoryId }) {
                _memberSubCategoryList.value = subs
                setSubCategoryInfo()
            }
            categoryTabs.value = info?.navItems.orEmpty().filterNotNull().filter { it.id != null }
            categoryEvent.value = categoryId
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
        }
    }

    private suspend fun loadSalePages(query: SalePageQuery) {
        try {
            salePageEvent.value = repository.fetchSalePages(query).items
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
        }
    }
}
