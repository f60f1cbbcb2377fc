/*
 * Shows a page of CMS content as a vertical list and acts as the view for a CmsPresenterV2 that it
 * builds in init. The presenter pushes module wrappers through setModules and updateModule, and
 * toCmsItems flattens each module into zero or more adapter items. Those items go into
 * cmsAdapter.data, which feeds a 6-span RecyclerView grid. Before the items are added, each
 * product row is registered in cardHolder.productCards under its future adapter position, and then
 * the optional ProductCardViewModel is asked to load product info. The host is expected to call
 * onResume and onStop. These forward lifecycle events to the observers list and the presenter, and
 * start or cancel a one-second Timer that goes with the countdown ticking in refreshVisibleItems.
 */
package cms.view

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import catering.OrderType
import catering.ReservationState
import catering.ServiceType
import catering.TakeoutOrderState
import com.torlanix.base.helper.AdapterHelper
import com.torlanix.cms.CmsRepository
import com.torlanix.cms.CmsType
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBuyAgainProductA
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsStaffBoard
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.px.PxManager
import config.AppConfig
import config.AppModule
import app.ui.ItemSpacingDecoration
import impression.ImpressionHolder
import item.ActivityAItem
import item.ActivityBItem
import item.BannerAItem
import item.BannerBItem
import item.BannerCItem
import item.BannerDItem
import item.BannerEItem
import item.BlogAItem
import item.BlogBItem
import item.BuyAgainProductItem
import item.CateringReservationItem
import item.CateringReservationOrderItem
import item.CateringReservationOrdersItem
import item.CmsItem
import item.HeaderAItem
import item.HeaderBItem
import item.ProductAItem
import item.ProductBItem
import item.QuickEntryItem
import item.SearchItem
import item.StaffBoardFooterItem
import item.StaffBoardListItem
import item.TitleItem
import listtype.CustomPageListType
import listtype.HiddenPageListType
import listtype.HomePageListType
import locale.LocaleUtils
import location.LocationHelper
import product.ProductCardEntry
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import res.R
import retry.RetryView
import scroll.ScrollEventHelper
import analytics.AnalyticsHelper
import util.ErrorCodeHelper
import util.bindView
import viewholder.CountdownHolder
import viewholder.RefreshableHolder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Timer

/**
 * cmsType picks the analytics category, the list type, the title fallback and whether the top
 * message can show. hashCode names the page for the presenter, analytics and the Px page lookup. A
 * ProductCardViewModel is created only when a viewModelStoreOwner is passed.
 */
@StabilityInferred(parameters = 0)
class CmsView @JvmOverloads constructor(
    _context: Context,
    private val cmsType: CmsType,
    val hashCode: String?,
    helper: AdapterHelper? = null,
    val viewModelStoreOwner: ViewModelStoreOwner? = null,
    val lifecycleOwner: LifecycleOwner? = null
) :
    LinearLayout(_context), CmsViewContract, CmsViewStateOwner, RetryView.OnRetryListener, RecommendType {
    /**
     * The adapter gets this view along with the same store and lifecycle owners, so the items it
     * binds work against the same owners as this view.
     */
    private val cmsAdapter = CmsAdapter(context, cmsType, helper, this, viewModelStoreOwner, lifecycleOwner)
    /**
     * Its spacing and divider caches persist across data changes until clearData empties them.
     */
    private val itemDecoration = ItemSpacingDecoration()
    private val recyclerView: RecyclerView by bindView(R.id.cms_view_recycler_view)
    private val topMsgView: CmsTopMsgView by bindView(R.id.cms_top_msg_view)
    private val handler = Handler()
    /**
     * This is the location id seen when the content was last loaded. onResume compares it with the
     * live value and triggers a full refresh when they differ.
     */
    private var locationId: Int = currentLocationId
    /**
     * The impression category and list type are fixed at construction from cmsType. The same
     * holder is handed to the view model factory and is filled with product cards in setModules.
     */
    private val cardHolder = ImpressionHolder().apply {
        when (cmsType) {
            CmsType.MainPage -> {
                category = context.getString(R.string.ga_data_category_favorite_homepage)
                setListType(HomePageListType())
            }
            CmsType.HiddenPage -> {
                category = context.getString(R.string.ga_data_category_hiddenpage)
                setListType(HiddenPageListType())
            }
            CmsType.CustomPage -> {
                category = context.getString(R.string.ga_data_category_custompage)
                setListType(CustomPageListType())
            }
        }
    }
    /**
     * lateinit is always satisfied, because init assigns it before any other member can run.
     */
    lateinit var cmsPresenter: CmsPresenter
    private var cmsViewModel: ProductCardViewModel? = null
    internal var scrollListener: OnScrollListener? = null
    private var cmsViewRefreshedListener: OnCmsViewRefreshedListener? = null
    private var customPageListener: CustomPageListener? = null
    /**
     * Reads the current time once per run and pushes it to every attached countdown holder.
     */
    internal val refreshRunnable = Runnable {
        refreshVisibleItems(this)
    }
    private var refreshTimer: Timer? = null

    /**
     * Receives onDataChanged after each setModules and lifecycle events from
     * dispatchLifecycleEvent. onRefresh empties it, so observers must register again after a
     * refresh.
     */
    override val observers: ArrayList<RecommendType.Observer> = arrayListOf()

    /**
     * This is not cached. Each read asks LocationHelper again, so onResume sees a location change
     * made while the view was paused.
     */
    override val currentLocationId: Int
        get() = LocationHelper.getInstance(context).getLocationId()

    init {
        // The repository is scoped to the configured shop id, and the presenter receives this view
        // as its contract.
        cmsPresenter = CmsPresenterV2(
            cmsType,
            hashCode,
            CmsRepository(AppConfig.instance.getShopId()),
            this,
            AppModule.provide()
        )

        orientation = VERTICAL
        id = R.id.cms_view_v2

        // Inflation adds the layout's children to this view before the recyclerView delegate is
        // first read just below.
        inflate(context, R.layout.cms_view_layout, this)

        recyclerView.apply {
            // With no animator, notifyItemRangeChanged in updateModule rebinds rows in place
            // instead of running change animations.
            itemAnimator = null // Disable ItemAnimator

            adapter = cmsAdapter
            // The lookup needs the adapter to size each position. The span index cache spares it
            // from recomputing the span index of earlier rows on every layout pass.
            val lookup = RelatedCategoryItem()
            lookup.adapter = adapter
            lookup.setSpanIndexCacheEnabled(true)
            // Six spans divide evenly into halves, thirds and sixths, so the lookup can give rows
            // full, half, third or sixth width.
            layoutManager = GridLayoutManager(
                context,
                6
            ).apply {
                spanSizeLookup = lookup
            }
            addItemDecoration(itemDecoration)
            // The scroll helper wraps a listener built from this view and the RecyclerView itself.
            addOnScrollListener(
                ScrollEventHelper(
                    LineBindingEntryClickListener(this@CmsView, this)
                )
            )
        }

        // In Px mode the adapter gets the page type of the first configured page whose
        // pageHashCode equals this view's hashCode. When no page matches, or PageType.from gives
        // null, the UnKnown value is used instead.
        if (AppConfig.isPxMode()) {
            cmsAdapter.pxPageType = PxManager(_context).getSetting()
                .getPages().firstOrNull { it.pageHashCode == hashCode }?.let {
                    PxManager.PageType.from(it.pageType)
                }?.value ?: PxManager.PageType.UnKnown.value
        }

        // ViewModelProvider returns the instance already held by the owner's store when one
        // exists. Several CmsViews under one owner therefore share a single ProductCardViewModel,
        // and only the first one's cardHolder reaches the factory.
        viewModelStoreOwner?.apply {
            cmsViewModel = ViewModelProvider(
                this,
                ProductCardViewModelFactory(_context, cardHolder)
            )[ProductCardViewModel::class.java]
        }
    }

    /**
     * Only the adapter rows and the decoration caches are reset. cardHolder.productCards and
     * observers keep their entries, so a reload appends fresh product keys over the old map.
     */
    override fun clearData() {
        cmsAdapter.data.clear()
        cmsAdapter.notifyDataSetChanged()
        itemDecoration.spacingCalculator.cache.clear()
        itemDecoration.dividerCalculator.cache.clear()
    }

    override fun reloadCms() {
        cmsPresenter.reload()
    }

    override fun showError(errorCode: String) {
        ErrorCodeHelper.showErrorCode(context, errorCode)
    }

    /**
     * firstIndex is treated as the position of the module's last row, and the replaced range ends
     * there. Example: a module that flattens to 3 items with firstIndex 10 gives index 8 and
     * overwrites positions 8, 9 and 10. The new item count must match the old one, and
     * productCards is not updated.
     */
    override fun updateModule(firstIndex: Int, children: CmsModuleWrapper<*>) {
        val items = toCmsItems(children)
        if (firstIndex < cmsAdapter.itemCount) {
            val index = firstIndex - items.lastIndex
            for (i in items.indices) {
                cmsAdapter.data[index + i] = items[i]
            }
            cmsAdapter.notifyItemRangeChanged(index, items.size)
        }
    }

    /**
     * MainPage sends nothing. The other two page types send a screen name and then a view-page
     * event, both using the resolved title, so an empty title falls back as in resolvePageTitle.
     */
    override fun trackPageView(pageTitle: String) {
        val pageName = resolvePageTitle(pageTitle)
        when (cmsType) {
            CmsType.HiddenPage -> {
                AnalyticsHelper.getInstance().sendScreenName(
                    context.getString(R.string.ga_screen_name_hiddenpage),
                    pageName
                )
                AnalyticsHelper.getInstance().sendViewPage(
                    context.getString(R.string.fa_hidden_page),
                    pageName,
                    hashCode,
                    false
                )
            }
            CmsType.CustomPage -> {
                AnalyticsHelper.getInstance().sendScreenName(
                    context.getString(R.string.ga_screen_name_custompage),
                    pageName
                )
                AnalyticsHelper.getInstance().sendViewPage(
                    context.getString(R.string.fa_custom_page),
                    pageName,
                    hashCode,
                    false
                )
            }
            else -> return
        }
    }

    /**
     * Observers are dropped before the presenter reloads, and the loading flag is cleared right
     * after refresh is requested, not when new data arrives.
     */
    override fun onRefresh() {
        observers.clear()
        cmsPresenter.refresh()
        cmsAdapter.isLoading = false
    }

    /**
     * A location change takes the refresh path alone and skips both the holder refresh and
     * presenter.resume. Example: stored id 3 with current id 5 stores 5 and calls onRefresh.
     */
    override fun onResume() {
        if (locationId != currentLocationId) {
            locationId = currentLocationId
            onRefresh()
        } else {
            if (cmsAdapter.itemCount != 0) {
                // Only attached children are visited, so rows that are off screen are refreshed
                // only when they are bound again.
                recyclerView.children.forEach {
                    val vh = recyclerView.getChildViewHolder(it)
                    if (vh is RefreshableHolder) {
                        vh.refresh()
                    }
                }
            }
            cmsPresenter.resume()
        }
        // After a location-driven refresh the observers list is already empty, so this event
        // reaches only observers added since then.
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        refreshTimer?.cancel()
        // A cancelled java.util.Timer cannot be reused, so each resume cancels the old one and
        // creates a new Timer. Its task runs every second after a one-second delay, on the Timer's
        // own background thread rather than the UI thread.
        refreshTimer = Timer().apply {
            this.scheduleAtFixedRate(RefreshTimerTask(this@CmsView), 1000, 1000)
        }
    }

    fun dispatchLifecycleEvent(state: Lifecycle.Event) {
        observers.forEach { observer ->
            observer.onLifecycleEvent(state)
        }
    }

    /**
     * Observers hear ON_STOP before the presenter cleans up. The timer is cancelled but left in
     * the field until onResume replaces it.
     */
    override fun onStop() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
        cmsPresenter.cleanUp()
        refreshTimer?.cancel()
    }

    /**
     * The dialog shows only on custom and hidden pages and only once a CustomPageListener has been
     * set. Otherwise the call does nothing.
     */
    override fun showHiddenPageDialog() {
        when (cmsType) {
            CmsType.CustomPage,
            CmsType.HiddenPage -> {
                customPageListener?.apply {
                    val message = this@CmsView.context.getString(R.string.hiddenpage_turn_back_dialog_message)
                    showErrorDialog(message)
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * New rows are appended after the existing ones rather than replacing them. Each product row's
     * key in productCards is its final adapter position. Example: with 5 rows already shown and
     * new items [Title, ProductA, ProductA], the products get keys 6 and 7.
     */
    override fun setModules(children: List<CmsModuleWrapper<*>>) {
        val cmsItems = children.map(this::toCmsItems).flatten().toMutableList()

        // This must be read before addAll below, or the product keys would not line up with the
        // adapter positions.
        val startIndex = cmsAdapter.itemCount
        cmsItems.forEachIndexed { index, item ->
            var product: CmsProduct? = null
            var edge: CmsProductCardEdge? = null

            // A row carries a product only when it is a ProductAItem or ProductBItem with a
            // non-null item. The odd-count filler rows made in toCmsItems have a null item, so
            // they never get a card entry.
            if (item is ProductAItem) {
                product = item.item
                edge = item.cardEdge
            }
            if (item is ProductBItem) {
                product = item.item
                edge = item.cardEdge
            }

            // Buy-again cards add to the cart from the same cache, under keys apart from the rows'.
            if (item is BuyAgainProductItem) item.products.forEach {
                // Each buy-again product gets a fixed card edge of 1.0.
                cardHolder.productCards[-it.salePageId] = ProductCardEntry.create(product = it, cardEdge = CmsProductCardEdge(1.0), isBatchNeeded = true)
            }
            // A product row with no card edge of its own falls back to an edge of 1.0.
            if (product != null) {
                cardHolder.productCards.put(
                    startIndex + index,
                    ProductCardEntry.create(
                        product = product,
                        cardEdge = edge ?: CmsProductCardEdge(1.0),
                        isBatchNeeded = true
                    )
                )
            }
        }
        // This is called once, after every entry for this batch is in cardHolder, and before the
        // rows reach the adapter.
        cmsViewModel?.loadProductInfo()
        cmsAdapter.data.addAll(cmsItems)
        cmsAdapter.isLoading = false
        cmsAdapter.notifyDataSetChanged()
        // Observers receive the full adapter list, not only the rows just appended.
        observers.forEach {
            it.onDataChanged(cmsAdapter.data)
        }
    }

    /**
     * MainPage has no title bar to update. Other pages send the resolved title only when a
     * CustomPageListener is set.
     */
    override fun setTitle(title: String) {
        if (cmsType == CmsType.MainPage) {
            return
        }
        customPageListener?.setTitle(resolvePageTitle(title))
    }

    /**
     * A non-empty title is returned unchanged. An empty title stays empty on MainPage, becomes the
     * default string on HiddenPage, and on CustomPage becomes the stored shop-info string, or
     * empty if none is stored.
     */
    fun resolvePageTitle(title: String): String {
        return if (title.isEmpty()) {
            when (cmsType) {
                CmsType.MainPage -> title
                CmsType.HiddenPage -> context.getString(R.string.hiddenpage_default_title)
                CmsType.CustomPage -> {
                    // These preferences are read in private mode each time a custom page has an
                    // empty title.
                    context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
                        .getString("com.torlanix.shopinfo.key", "") ?: ""
                }
            }
        } else {
            title
        }
    }

    override fun setPageDesc(desc: String) {
        if (cmsType == CmsType.MainPage) {
            return
        }
        customPageListener?.setPageDesc(desc)
    }

    /**
     * The banner shows only on MainPage, only when the message is turned on and only outside Px
     * mode. Any other case uses GONE, so the banner takes no layout space.
     */
    override fun setTopMsgView(data: TopMessageData) {
        if (cmsType == CmsType.MainPage && data.isTurnOn() && AppConfig.isPxMode().not()) {
            topMsgView.visibility = View.VISIBLE
            topMsgView.setup(data)
        } else {
            topMsgView.visibility = View.GONE
        }
    }

    override fun notifyRefreshed() {
        cmsViewRefreshedListener?.apply {
            onCmsViewRefreshed()
        }
    }

    override fun hideLoading() {
        cmsAdapter.isLoading = false
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        this.scrollListener = listener
    }

    override fun setOnCmsViewRefreshedListener(listener: OnCmsViewRefreshedListener) {
        this.cmsViewRefreshedListener = listener
    }

    override fun setCustomPageListener(listener: CustomPageListener) {
        this.customPageListener = listener
    }

    /**
     * Observers added here are cleared again by the next onRefresh.
     */
    override fun addObserver(observer: RecommendType.Observer) {
        observers.add(observer)
    }

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    fun getCmsType(): CmsType {
        return cmsType
    }

    /**
     * Returns this view, so callers register for data and lifecycle events through addObserver.
     */
    override fun getViewStateObservable(): RecommendType {
        return this
    }

    /**
     * Flattens one module into adapter rows, with its optional TitleItem first. data is cast by
     * moduleType, so a payload that does not match its type throws ClassCastException. Module
     * types not listed give no rows.
     */
    @VisibleForTesting
    fun toCmsItems(item: CmsModuleWrapper<*>): List<CmsItem<*>> {
        return when (item.moduleType) {
            // HeaderPX is drawn with the same item as HeaderA.
            CmsModuleEnum.HeaderA,
            CmsModuleEnum.HeaderPX -> {
                listOf(
                    HeaderAItem(item.data as CmsHeaderA)
                )
            }
            CmsModuleEnum.HeaderB -> {
                listOf(
                    HeaderBItem(item.data as CmsHeaderB)
                )
            }
            // Each banner variant has the same shape: an optional title followed by a single
            // banner row wrapping the same CmsBanner.
            CmsModuleEnum.BannerA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    BannerAItem(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerB -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    BannerBItem(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerC -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    BannerCItem(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerD -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    BannerDItem(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerE -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    BannerEItem(item.data as CmsBanner)
                )
            }
            // Null products are dropped first. index and maxSize count only the remaining
            // products, so for [p0, null, p1] the rows get indexes 0 and 1 and maxSize 2.
            CmsModuleEnum.ProductA -> {
                val module = item.data as CmsProductA
                listOfNotNull(
                    createTitleItem(module.title)
                ) + module.product.filterNotNull().mapIndexed { index, cmsProduct ->
                    ProductAItem(
                        item = cmsProduct,
                        data = module.productAInfo,
                        cardEdge = module.productCardEdge,
                        index = index,
                        maxSize = module.product.filterNotNull().size,
                        cmsSpaceInfo = module.cmsSpaceInfo,
                        title = module.title
                    )
                }.let { products ->
                    // Pad to an even count so the two-column grid stays aligned
                    if (products.size % 2 != 0) {
                        // Example: 5 products give 6 rows. The filler has a null item and data,
                        // index -1, maxSize 5 and an empty built title.
                        products + ProductAItem(
                            item = null,
                            data = null,
                            cardEdge = null,
                            index = -1,
                            maxSize = products.size,
                            cmsSpaceInfo = module.cmsSpaceInfo,
                            title = CmsTitle.Builder().build()
                        )
                    } else {
                        products
                    }
                }
            }
            CmsModuleEnum.ProductB -> {
                val module = item.data as CmsProductB
                listOfNotNull(
                    createTitleItem(module.title)
                ) + module.product.filterNotNull().mapIndexed { index, cmsProduct ->
                    ProductBItem(
                        item = cmsProduct,
                        data = module.productBInfo,
                        cardEdge = module.productCardEdge,
                        index = index,
                        title = module.title,
                        maxSize = module.product.filterNotNull().size,
                        cmsSpaceInfo = module.cmsSpaceInfo
                    )
                }.let { products ->
                    // Pad to an even count so the two-column grid stays aligned
                    if (products.size % 2 != 0) {
                        products + ProductBItem(
                            item = null,
                            data = null,
                            cardEdge = null,
                            index = -1,
                            maxSize = products.size,
                            cmsSpaceInfo = module.cmsSpaceInfo,
                            title = CmsTitle.Builder().build()
                        )
                    } else {
                        products
                    }
                }
            }
            // isShowTitle follows isTurnOn alone. A built-in title that is turned on gives no
            // TitleItem but still sets isShowTitle to true.
            CmsModuleEnum.ActivityA -> {
                val module = item.data as CmsActivityA

                listOfNotNull(
                    createTitleItem(module.title),
                    ActivityAItem(
                        data = module.detail,
                        cmsSpaceInfo = module.cmsSpaceInfo,
                        isShowTitle = module.title.isTurnOn()
                    )
                )
            }
            CmsModuleEnum.ActivityB -> {
                val module = item.data as CmsActivityB
                listOfNotNull(
                    createTitleItem(module.title),
                    ActivityBItem(
                        cmsTitle = module.title,
                        module = module
                    )
                )
            }
            CmsModuleEnum.BlogB -> {
                val module = item.data as CmsBlogB

                listOfNotNull(
                    createTitleItem(module.cmsTitle),
                    BlogBItem(
                        items = module.detail,
                        cmsTitle = module.cmsTitle,
                        cmsSpaceInfo = module.cmsSpaceInfo,
                        moduleKey = module.moduleKey
                    )
                )
            }
            // quota is the size of the raw list including nulls, while rows are made only for
            // non-null entries. Example: 4 entries with one null give 3 rows, each with quota 4.
            CmsModuleEnum.BlogA -> {
                val module = item.data as CmsBlogList
                listOfNotNull(
                    createTitleItem(module.cmsTitle)
                ) + module.blogList.filterNotNull().map {
                    BlogAItem(
                        item = it,
                        cmsTitle = module.cmsTitle,
                        cmsSpaceInfo = module.cmsSpaceInfo,
                        quota = module.blogList.size,
                        moduleKey = module.moduleKey
                    )
                }
            }
            // A staff board always gives a list row and a footer row, after its optional title.
            CmsModuleEnum.BoardA -> {
                val module = item.data as CmsStaffBoard
                listOfNotNull(
                    createTitleItem(module.title),
                    StaffBoardListItem(data = module, moduleKey = module.moduleKey),
                    StaffBoardFooterItem(data = module)
                )
            }
            CmsModuleEnum.QuickEntryA -> {
                val module = item.data as CmsQuickEntryModule
                listOfNotNull(
                    createTitleItem(module.title),
                    QuickEntryItem(data = module)
                )
            }
            CmsModuleEnum.SearchA -> {
                val module = item.data as CmsSearchModule
                listOfNotNull(
                    createTitleItem(module.title),
                    SearchItem(data = module)
                )
            }
            CmsModuleEnum.CateringReservation -> {
                val module = item.data as CmsCateringReservation
                listOfNotNull(
                    createTitleItem(module.title),
                    CateringReservationItem(data = module)
                )
            }
            CmsModuleEnum.CateringReservationOrders -> {
                val module = item.data as CmsCateringReservationOrders
                // A disabled module gives no rows at all, not even its title.
                if (module.isModuleEnable) {
                    listOfNotNull(
                        createTitleItem(module.title),
                        CateringReservationOrdersItem(
                            orders = module.orders.filterNotNull().map { order ->
                                val date = order.dateTime?.let { timestamp ->
                                    val instant = Instant.ofEpochMilli(timestamp.toDate().time)
                                    // The order time is shown in the device's default time zone. A
                                    // null dateTime leaves date null, and every field built from
                                    // it below becomes an empty string.
                                    LocalDateTime.ofInstant(instant, ZoneOffset.systemDefault())
                                }
                                // The application context from AppHolder supplies the strings for
                                // each order, and it shadows the view's own context inside this
                                // block.
                                val context = AppHolder.getInstance().getContext()
                                // Example: a local time of 18:05 gives "18:05".
                                val timeStr = date?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
                                // An order flagged as today shows the localized "today" label.
                                // Otherwise it shows the short weekday name in the app locale, or
                                // an empty string when the date is null.
                                val dayOfWeek =
                                    if (order.isToday == true) {
                                        context.getString(R.string.today)
                                    } else {
                                        date?.dayOfWeek?.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context)) ?: ""
                                    }

                                // Each order becomes one row whose text depends on its service
                                // type, order type and state. dayOfMonth is zero-padded, so 7
                                // becomes "07". jumpTo joins the configured web host, the service
                                // type and the order id into a link.
                                CateringReservationOrderItem(
                                    orderId = order.id,
                                    serviceType = order.serviceType,
                                    orderState = order.state,
                                    orderStateName = if (ServiceType.from(order.serviceType) == ServiceType.TAKEOUT_OR_DELIVERY) {
                                        // For takeout or delivery, a picked-up order shows the
                                        // status label and any other state shows the estimated
                                        // time label. Orders of any other order type, or any other
                                        // service type, show the reservation info label.
                                        when (OrderType.from(order.type)) {
                                            OrderType.DELIVERY ->
                                                if (TakeoutOrderState.from(order.state) == TakeoutOrderState.PICKED_UP) {
                                                    context.getString(R.string.order_status)
                                                } else {
                                                    context.getString(R.string.estimated_delivery_time)
                                                }
                                            OrderType.TAKEOUT ->
                                                if (TakeoutOrderState.from(order.state) == TakeoutOrderState.PICKED_UP) {
                                                    context.getString(R.string.order_status)
                                                } else {
                                                    context.getString(R.string.estimated_pickup_time)
                                                }
                                            else -> context.getString(R.string.reservation_info)
                                        }
                                    } else {
                                        context.getString(R.string.reservation_info)
                                    },
                                    month = date?.month?.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context)) ?: "",
                                    dayOfMonth = date?.let { String.format("%02d", it.dayOfMonth) } ?: "",
                                    desc = when (ServiceType.from(order.serviceType)) {
                                        // Example: "Fri 18:05 • " is followed by the people-count
                                        // string, using 0 when the count is null. The seated label
                                        // is appended straight after, with no separator.
                                        ServiceType.RESERVATION -> {
                                            val info = StringBuilder()
                                            info.append("$dayOfWeek $timeStr")
                                            info.append(" • ")

                                            info.append(context.getString(R.string.number_of_people_dining, "${order.numberOfPeople ?: 0}"))
                                            if (ReservationState.from(order.state) == ReservationState.SEATED) {
                                                info.append(context.getString(R.string.seated))
                                            }
                                            info.toString()
                                        }
                                        // Any order type other than TAKEOUT, including unknown
                                        // ones, is labelled as delivery here.
                                        ServiceType.TAKEOUT_OR_DELIVERY -> {
                                            StringBuilder()
                                                .append(
                                                    if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                        context.getString(R.string.order_type_pickup)
                                                    } else {
                                                        context.getString(R.string.order_type_delivery)
                                                    }
                                                )
                                                .append(" • $dayOfWeek $timeStr")
                                                .toString()
                                        }
                                        // With an unknown service type the text starts with the
                                        // separator, because no type label comes before it.
                                        ServiceType.UNKNOWN -> StringBuilder().append(" • $dayOfWeek $timeStr").toString()
                                    },
                                    storeName = when (ServiceType.from(order.serviceType)) {
                                        // For takeout or delivery, the storeName field holds the
                                        // localized order-state text rather than a store name.
                                        ServiceType.RESERVATION -> order.storeName ?: ""
                                        ServiceType.TAKEOUT_OR_DELIVERY -> {
                                            if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                when (TakeoutOrderState.from(order.state)) {
                                                    TakeoutOrderState.NEW -> context.getString(R.string.order_state_new)
                                                    TakeoutOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted)
                                                    TakeoutOrderState.READY -> context.getString(R.string.order_state_ready)
                                                    TakeoutOrderState.PICKED_UP -> context.getString(R.string.order_state_pickedup)
                                                    else -> ""
                                                }
                                            } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                when (TakeoutOrderState.from(order.state)) {
                                                    TakeoutOrderState.NEW -> context.getString(R.string.order_state_new)
                                                    TakeoutOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted)
                                                    TakeoutOrderState.READY -> context.getString(R.string.order_state_in_delivery)
                                                    TakeoutOrderState.PICKED_UP -> context.getString(R.string.order_state_delivered)
                                                    else -> ""
                                                }
                                            } else {
                                                ""
                                            }
                                        }
                                        ServiceType.UNKNOWN -> ""
                                    },
                                    storeAddress = when (ServiceType.from(order.serviceType)) {
                                        ServiceType.RESERVATION -> order.storeAddress ?: ""
                                        ServiceType.TAKEOUT_OR_DELIVERY -> {
                                            val info = StringBuilder()
                                            // This is the order-number line, ending in a newline.
                                            // A PICKED_UP or unknown state adds nothing after it,
                                            // so the text ends with that newline.
                                            info.append(context.getString(R.string.number_of_order) + (order.displayId ?: "") + '\n')
                                            if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                info.append(
                                                    when (TakeoutOrderState.from(order.state)) {
                                                        TakeoutOrderState.NEW -> context.getString(R.string.order_state_new_info)
                                                        TakeoutOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted_info)
                                                        TakeoutOrderState.READY -> context.getString(R.string.order_state_ready_info)
                                                        else -> ""
                                                    }
                                                )
                                            } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                info.append(
                                                    when (TakeoutOrderState.from(order.state)) {
                                                        TakeoutOrderState.NEW -> context.getString(R.string.order_state_new_info)
                                                        TakeoutOrderState.ACCEPTED -> context.getString(R.string.order_state_driver_pickup_info)
                                                        TakeoutOrderState.READY -> context.getString(R.string.order_state_in_delivery_info)
                                                        else -> ""
                                                    }
                                                )
                                            } else {
                                                info.append("")
                                            }
                                            info.toString()
                                        }
                                        ServiceType.UNKNOWN -> ""
                                    },
                                    storeImageLink = order.storeImageLink,
                                    brandName = order.brandName,
                                    stateIconRes = when (ServiceType.from(order.serviceType)) {
                                        // Reservations get an icon only once seated. Takeout and
                                        // delivery map each state to an icon, and any other case
                                        // gives no icon.
                                        ServiceType.RESERVATION ->
                                            if (ReservationState.from(order.state) == ReservationState.SEATED) {
                                                R.drawable.checkin
                                            } else {
                                                null
                                            }
                                        ServiceType.TAKEOUT_OR_DELIVERY -> {
                                            if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                when (TakeoutOrderState.from(order.state)) {
                                                    TakeoutOrderState.NEW -> R.drawable.waiting_accept
                                                    TakeoutOrderState.ACCEPTED -> R.drawable.preparing
                                                    TakeoutOrderState.READY -> R.drawable.ready_for_pickup
                                                    TakeoutOrderState.PICKED_UP -> R.drawable.order_received
                                                    else -> null
                                                }
                                            } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                when (TakeoutOrderState.from(order.state)) {
                                                    TakeoutOrderState.NEW -> R.drawable.waiting_accept
                                                    TakeoutOrderState.ACCEPTED -> R.drawable.preparing
                                                    TakeoutOrderState.READY -> R.drawable.driver_on_the_way
                                                    TakeoutOrderState.PICKED_UP -> R.drawable.order_received
                                                    else -> null
                                                }
                                            } else {
                                                null
                                            }
                                        }
                                        else -> null
                                    },
                                    jumpTo = "https://" + AppConfig.getWebHost() + "/catalog/inlineWrapper/CateringReservationOrders/" + order.serviceType + "?orderId=" + order.id,
                                )
                            },
                            cmsSpaceInfo = module.cmsSpaceInfo,
                            cmsTitle = module.title
                        )
                    )
                } else {
                    emptyList()
                }
            }
            // All non-null buy-again products share one row. setModules registers each one under
            // the negative of its salePageId.
            CmsModuleEnum.BuyAgainProductA -> {
                val module = item.data as CmsBuyAgainProductA
                val products = module.products.filterNotNull()

                listOfNotNull(
                    createTitleItem(module.title),
                    BuyAgainProductItem(
                        products = products,
                        spaceInfo = module.cmsSpaceInfo,
                        cmsTitle = module.title
                    )
                )
            }
            else -> emptyList()
        }
    }

    /**
     * Returns null for a missing title, a turned-off title or a built-in title, so listOfNotNull
     * callers simply skip the title row.
     */
    fun createTitleItem(title: CmsTitle?): TitleItem? {
        return if (title?.isTurnOn() == true && title.isBuildIn().not()) {
            TitleItem(title)
        } else {
            null
        }
    }

    companion object {
        /**
         * This lives in the companion so that refreshRunnable can call it with its enclosing view.
         * It touches views, so it must run on the UI thread.
         */
        private fun refreshVisibleItems(view: CmsView) {
            val now = System.currentTimeMillis()
            // Every visible countdown gets the same timestamp, so they stay in step. Rows that are
            // not CountdownHolder are skipped by the safe cast.
            view.recyclerView.children.forEach {
                (view.recyclerView.getChildViewHolder(it) as? CountdownHolder)?.onTick(now, false)
            }
        }
    }
}
