/*
 * Drives a category page. reload cancels and awaits the previous load, then runs
 * fetchSalePageList. That fetches the category info on the IO dispatcher and pushes it to the
 * view, applies the list mode on the first load only, loads the smart tags, and replaces pageData
 * with the first page of products. fetchNextPage appends further pages. Both fetches build their
 * request in filter() from the shared filterData and orderType, so those must be changed before
 * reload. scope must be set before any reload does anything. view must also be the
 * SalePageListFragment, because several methods cast it.
 */
package salepagelist

import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.Fragment
import app.bootstrap.WelcomePageActionHandler
import appcontext.AppContextHolder
import capture.CaptureRepository
import com.torlanix.R
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.newcategory.SalePageListAdapter
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import com.torlanix.graphql.api.salepage.SalePageListQuery
import config.AppConfig
import config.NyConfig
import crash.CrashReporter
import filter.SalePageFilterData
import filter.SalePageFilterPresenter
import g5.ProductFilterConfig
import graphql.toQueryExecutor
import h5.FilterState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n2.ListMode
import navigation.RouteNavigator
import navitem.NavItemData
import promotiondata.PromotionBannerData
import promotiondata.PromotionTime
import routing.RouteTarget
import salepage.SalePageItem
import subcategory.SubCategoryItem

/**
 * Loads a category page: the category's information, then its products a page at a time in the
 * chosen order, filter and card layout, and hands them to [view].
 */
class SalePageListPresenter(
    val view: SalePageListView,
    private val optionsMenuMode: Int,
    val categoryId: Int,
    private var orderType: SalePageOrderType?,
    private val shopId: Int?,
    private val repository: SalePageListRepo,
    private val captureRepository: CaptureRepository,
) : SalePageFilterPresenter {

    /** The products loaded so far. */
    class PageData {
        /**
         * fetchSalePageList refills this list, fetchNextPage appends to it, and filterConfig takes
         * its price range from it.
         */
        val items: MutableList<SalePageItem> = mutableListOf()
    }

    /**
     * Its selected option supplies the tags and price bounds to every request through filter().
     */
    override var filterData = SalePageFilterData()

    val pageData = PageData()

    /**
     * Each page's response overwrites this with the server's count for the whole list.
     */
    var totalCount = 0

    /**
     * True from the start of either fetch until its finally block.
     */
    var isLoading = false

    /**
     * Set after the first page is shown; nothing here clears it, not even a later failed reload.
     */
    var isDataLoaded = false

    /**
     * While this is null, reload launches nothing and loadJob becomes null.
     */
    var scope: CoroutineScope? = null

    var job: Job? = null

    /** The load [reload] started last; [job] is the scope's own job. */
    private var loadJob: Job? = null

    /**
     * Null until the first category info arrives, so the server's mode is applied only once; after
     * that, changeListMode's choice survives reloads.
     */
    private var listMode: ListMode? = null

    /**
     * Keeps the last isShowCampaign, so reload repeats it.
     */
    private var showCampaign = true

    /** The category's smart tags as last loaded: the filter's tag options. */
    private var smartTags: List<Android_smartTagDataQuery.Tag> = emptyList()

    /**
     * Throws ClassCastException when the view is not a Fragment.
     */
    private val fragment: Fragment get() = view as Fragment

    /**
     * Falls back to the app's configured shop when none was passed in.
     */
    private val currentShopId: Int get() = shopId ?: AppConfig.instance.getShopId()

    private val pageSize: Int get() = AppConfig.instance.getPageSize()

    /**
     * Blank tag entries are dropped and an empty list is sent as null; price texts that don't
     * parse become null, e.g. "100" gives 100.0 and "12,5" gives null.
     */
    private fun filter(): SalePageListQuery.Filter {
        val option = filterData.selectedOption
        return SalePageListQuery.Filter(
            categoryId = categoryId,
            tags = option.tagFilters.filter { it.isNotEmpty() }.ifEmpty { null },
            order = orderType?.getOrderType(),
            minPrice = option.minPrice.toDoubleOrNull(),
            maxPrice = option.maxPrice.toDoubleOrNull(),
        )
    }

    /** Loads the category and its first page of products again. */
    override fun reload() {
        // The previous job is captured before loadJob is replaced, so each reload cancels exactly
        // the one before it.
        val previous = loadJob
        loadJob = scope?.launch {
            // Waiting for the old load to finish before starting keeps two reloads from writing
            // pageData and the view at the same time.
            previous?.cancelAndJoin()
            fetchSalePageList(true, showCampaign)
        }
    }

    suspend fun fetchSalePageList(showProgress: Boolean, isShowCampaign: Boolean) {
        showCampaign = isShowCampaign
        if (showProgress) view.showProgress()
        isLoading = true
        try {
            // If this request fails, everything below is skipped, including the product page.
            val info = withContext(Dispatchers.IO) {
                CategoryInfoQuery(currentShopId, categoryId).toQueryExecutor().execute()
            }.data?.categoryInfo
            view.showCategoryInfo(info?.name, info?.layoutMode.orEmpty(), info?.listMode.orEmpty())
            // GRID is used when ListMode.getListMode gives null for the server's value.
            if (listMode == null) applyListMode(ListMode.getListMode(info?.listMode) ?: ListMode.GRID)
            // Sub-categories without an id are dropped, and the image type is 1 when the server
            // sends none.
            view.setSubCategoryList(
                info?.subCategories.orEmpty().filterNotNull().mapNotNull { sub ->
                    sub.id?.let { SubCategoryItem(it, sub.title.orEmpty(), sub.picUrl) }
                },
                info?.subCategoryImageType ?: 1
            )
            // Nav items without an id are dropped.
            view.setNavBar(
                info?.navItems.orEmpty().filterNotNull().mapNotNull { nav ->
                    nav.id?.let { NavItemData(nav.title.orEmpty(), RouteTarget.Category(it)) }
                },
                0
            )
            // When promotions are not asked for, the view's list is left as it was, not cleared.
            if (isShowCampaign) view.setPromotionList(promotions(info))
            view.setFilterBtnShow(info?.isFilterEnabled == true, filterData.selectedOption.count)
            view.updateOrderType(orderType, true)
            // loadSmartTags handles its own failures, so only cancellation can stop the product
            // load here.
            loadSmartTags()

            // pageData is cleared only after this request succeeds, so a failed reload keeps the
            // previous products.
            val page = repository.fetchSalePages(filter(), 0, pageSize)
            pageData.items.clear()
            pageData.items.addAll(page.items)
            totalCount = page.totalCount
            page.items.forEach { captureRepository.capture(it.salePageId.toString(), it.title) }
            isDataLoaded = true
            view.setContent(header(info), page.items)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            view.showMessage(AppContextHolder.get().getString(R.string.data_error))
        } finally {
            isLoading = false
            // Hidden even when showProgress was false, unlike in fetchNextPage.
            view.hideProgress()
        }
    }

    /** Loads the products after the first [startIndex] and appends them. */
    suspend fun fetchNextPage(showProgress: Boolean, startIndex: Int) {
        if (showProgress) view.showProgress()
        isLoading = true
        try {
            val page = repository.fetchSalePages(filter(), startIndex, pageSize)
            // Items are appended as returned, with no check against items already in the list.
            pageData.items.addAll(page.items)
            totalCount = page.totalCount
            page.items.forEach { captureRepository.capture(it.salePageId.toString(), it.title) }
            view.onChanged(page.items)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            view.showMessage(AppContextHolder.get().getString(R.string.data_error))
        } finally {
            isLoading = false
            if (showProgress) view.hideProgress()
        }
    }

    private suspend fun loadSmartTags() {
        try {
            val tags = withContext(Dispatchers.IO) {
                Android_smartTagDataQuery(currentShopId, categoryId).toQueryExecutor().execute()
            }.data?.smartTagData?.tags.orEmpty()
            // Replaced only on success, so a failed load keeps the previous category's tags for
            // the filter.
            smartTags = tags
            view.setSmartTags(tags)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // The page works without its smart tags.
            CrashReporter.logException(t)
        }
    }

    private fun header(info: CategoryInfoQuery.CategoryInfo?): LayoutTemplateData? {
        val header = info?.header ?: return null
        // No header is shown unless the category has one with a picture URL.
        if (header.picUrl.isNullOrEmpty()) return null
        return LayoutTemplateData().apply {
            PicUrl = header.picUrl
            Link = header.link
            Title = header.title
        }
    }

    private fun promotions(info: CategoryInfoQuery.CategoryInfo?): List<PromotionBannerData> =
        info?.promotions.orEmpty().filterNotNull().map {
            // A missing id or time becomes 0, and missing texts become empty.
            PromotionBannerData(
                it.id ?: 0,
                it.name.orEmpty(),
                it.rules.orEmpty().filterNotNull(),
                PromotionTime(it.startTime ?: 0L),
                PromotionTime(it.endTime ?: 0L),
                it.promotionType.orEmpty(),
                it.ruleType.orEmpty(),
            )
        }

    fun selectSubCategory(item: SubCategoryItem) {
        WelcomePageActionHandler(fragment as SalePageListFragment).invoke(item.id)
    }

    fun onSalePageClick(position: Int) {
        // The position indexes the adapter's items, not pageData; a position out of range, or one
        // not holding a SalePageItem, does nothing.
        val item = (fragment as SalePageListFragment).adapter.items.getOrNull(position) as? SalePageItem ?: return
        (view as RouteNavigator).navigateTo(RouteTarget.SalePage(item.salePageId))
    }

    /** Shows the products again in [mode]. */
    fun changeListMode(mode: ListMode) {
        // Applied before reload, and since listMode is then set, the load keeps this mode rather
        // than the server's.
        applyListMode(mode)
        reload()
    }

    private fun applyListMode(mode: ListMode) {
        listMode = mode
        val page = fragment as SalePageListFragment
        page.adapter.setDisplayMode(
            when (mode) {
                ListMode.LIST -> SalePageListAdapter.DisplayMode.LIST
                ListMode.LARGE -> SalePageListAdapter.DisplayMode.LARGE
                else -> SalePageListAdapter.DisplayMode.GRID
            }
        )
        // One column for LIST and LARGE, two for every other mode.
        page.recyclerView.setViewSpan(if (mode == ListMode.LIST || mode == ListMode.LARGE) 1 else 2)
    }

    /** Opens the filter sheet (price range and tags) over the page. */
    fun openFilter() {
        SalePageBottomSheetDialogFragment().show(fragment.childFragmentManager, FILTER_SHEET_TAG)
    }

    /**
     * Uses the tags from the last successful load without fetching them again.
     */
    override fun filterConfig(): ProductFilterConfig = filterConfig(smartTags)

    /** The price range of the products shown, the category's tags, and the choices made so far. */
    private fun filterConfig(tags: List<Android_smartTagDataQuery.Tag>): ProductFilterConfig {
        val option = filterData.selectedOption
        // The range covers only the products loaded so far, e.g. prices 300, 1,280 and 99 give
        // 99.0 to 1,280.0; with none loaded, both bounds are 0.0.
        val prices = pageData.items.map { it.price }
        return ProductFilterConfig(
            lowerPrice = prices.minOrNull() ?: 0.0,
            upperPrice = prices.maxOrNull() ?: 0.0,
            minPrice = option.minPrice.toDoubleOrNull(),
            maxPrice = option.maxPrice.toDoubleOrNull(),
            tagGroups = tags.mapNotNull { it.text }.takeIf { it.isNotEmpty() }?.let { texts ->
                listOf(
                    ProductFilterConfig.TagGroup(
                        TAG_GROUP_ID,
                        AppContextHolder.get().getString(R.string.product_filter_tags),
                        texts.map { ProductFilterConfig.Tag(it, it) }
                    )
                )
            }.orEmpty(),
            selectedTagIds = option.tagFilters.filter { it.isNotEmpty() }.toSet(),
        )
    }

    /** The sheet fetches the category's tags again (off the main thread) for its options. */
    override fun filterState(): FilterState = FilterState(
        { shopId, _, _ ->
            filterConfig(
                Android_smartTagDataQuery(shopId, categoryId).toQueryExecutor().execute()
                    .data?.smartTagData?.tags.orEmpty().also { smartTags = it }
            )
        },
        currentShopId,
        "",
        orderType?.getOrderType().orEmpty(),
        FilterState.CurrentFilter(mapOf(TAG_GROUP_ID to filterData.selectedOption.tagFilters)),
        emptyMap(),
    )

    /** Lets the user pick a sort order, then loads the products in it. */
    fun openOrderTypeSelector() {
        val context = fragment.context ?: return
        // indexOf gives -1 when orderType is null, so the dialog opens with nothing checked.
        val orders = SalePageOrderType.values()
        AlertDialog.Builder(context)
            .setSingleChoiceItems(orders.map { context.getString(it.getResourceId()) }.toTypedArray(), orders.indexOf(orderType)) { dialog, which ->
                dialog.dismiss()
                // Stored before reload so that filter() sends the new order.
                orderType = orders[which]
                view.updateOrderType(orderType, true)
                AnalyticsTracker.getInstance().trackSortOrder(orders[which].getOrderType(), context.getString(R.string.fa_sale_page_category))
                reload()
            }
            .show()
    }

    /** Shares the category page's link through the share sheet. */
    fun shareCategory() {
        val context = fragment.context ?: return
        // The link carries this category and the resolved shop id, so a page opened without a shop
        // id shares the configured shop.
        val link = "https://${NyConfig.getWebServerHostName()}/v2/official/SalePageCategory/$categoryId?shopId=$currentShopId"
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        context.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        private const val FILTER_SHEET_TAG = "SalePageFilter"

        /** The filter group of the category's tags; its tag ids are the tags' texts. */
        private const val TAG_GROUP_ID = "tags"
    }
}
