package boardlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.R
import boardfilter.FilterItem
import com.torlanix.staffboard.StaffBoardList
import com.torlanix.staffboard.StaffBoardLoadType
import com.torlanix.staffboard.StaffBoardTab
import com.torlanix.staffboard.StaffBoardTabType
import com.torlanix.staffboard.order.DropdownPageSource
import config.NyConfig
import dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.launch
import link.ShareLinkRequest
import link.UTMSample
import link.createShareLink

/**
 * The staff board list: the chosen filters, the page reached, the loaded works, the filter tabs,
 * and the link to share the board.
 */
class StaffBoardViewModel(private val repository: StaffBoardRepository) : ViewModel(), DropdownPageSource {

    /** The chosen filter of each tab; null shows all. */
    class Filters {
        var categoryFilter: FilterItem? = null
        var brandFilter: FilterItem? = null
        var heightFilter: FilterItem? = null
    }

    val filters = Filters()

    /** The page the next load asks for; 0 is the first. */
    var page = 0

    /**
     * The works loaded so far, with the tabs of the last answer. The list clears itself with null after an empty
     * answer: the empty answer stays, and null is not handed on to the list again.
     */
    val items = object : MutableLiveData<StaffBoardList>() {
        override fun setValue(value: StaffBoardList?) {
            if (value != null) super.setValue(value)
        }
    }

    val refreshing = MutableLiveData(false)

    val errorMessage = MutableLiveData<Throwable>()

    /** The floating toolbox shows unless the build turns the product page's newer extras on. */
    val toolboxVisible = MutableLiveData(true)

    val shareUrl = MutableLiveData<String>()

    private var tabs: List<StaffBoardTab> = emptyList()

    private var loading = false

    private var lastPageReached = false

    /** Loads the first page, once. */
    fun start() {
        toolboxVisible.value = !NyConfig.features().contains("ProductPageFeature")
        if (items.value == null && !loading) {
            load(StaffBoardLoadType.NORMAL)
        }
    }

    /**
     * Loads page [page]: a normal load replaces the works, a further page is added to them.
     * Further pages stop once a page comes back empty.
     */
    fun load(loadType: StaffBoardLoadType) {
        if (loading || (loadType == StaffBoardLoadType.LOAD_MORE && lastPageReached)) return
        if (loadType == StaffBoardLoadType.NORMAL) lastPageReached = false
        loading = true
        viewModelScope.launch {
            val answer = repository.fetch(listOf(filters.categoryFilter, filters.brandFilter, filters.heightFilter), page)
            loading = false
            refreshing.value = false
            answer.error?.let { errorMessage.value = it }
            if (answer.error == null) {
                page += 1
                lastPageReached = answer.data.isEmpty()
            }
            answer.tabs?.let { tabs = it }
            val works = if (loadType == StaffBoardLoadType.LOAD_MORE) {
                items.value?.data.orEmpty() + answer.data
            } else {
                answer.data
            }
            items.value = answer.copy(data = works, tabs = tabs)
        }
    }

    /** The choices of [tab]'s dropdown. */
    fun filtersOf(tab: StaffBoardTabType): List<FilterItem> = tabs.firstOrNull { it.tab == tab }?.filters.orEmpty()

    /** The chosen filter of [tab]. */
    fun selectedFilterOf(tab: StaffBoardTabType): FilterItem? = when (tab) {
        StaffBoardTabType.Category -> filters.categoryFilter
        StaffBoardTabType.Brand -> filters.brandFilter
        StaffBoardTabType.Height -> filters.heightFilter
        StaffBoardTabType.Others -> null
    }

    override fun filtersOf(dropdownId: Int): List<FilterItem> = filtersOf(tabOf(dropdownId))

    override fun selectedFilterOf(dropdownId: Int): FilterItem? = selectedFilterOf(tabOf(dropdownId))

    /** The tab of the board's dropdown [dropdownId]. */
    private fun tabOf(dropdownId: Int): StaffBoardTabType = when (dropdownId) {
        R.id.dropdown_staffboard_category -> StaffBoardTabType.Category
        R.id.dropdown_staffboard_brand -> StaffBoardTabType.Brand
        R.id.dropdown_staffboard_height -> StaffBoardTabType.Height
        else -> StaffBoardTabType.Others
    }

    /** Builds the link that shares the board, with its campaign tags, into [shareUrl]. */
    suspend fun shareLink(parameters: DynamicLinkParameters) {
        val utm = parameters.utmParameters
        shareUrl.value = createShareLink(
            ShareLinkRequest(
                link = parameters.link,
                utm = utm?.let { UTMSample(it.source, it.medium, it.campaign, it.term, it.content) },
                metadata = null
            )
        )
    }
}
