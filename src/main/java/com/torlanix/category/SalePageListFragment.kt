/*
 * Shows one category's products in a two-column grid and acts as the view for
 * SalePageListPresenter. The presenter pushes data in through setContent, onChanged,
 * setPromotionList, showCategoryInfo and the other view callbacks. User actions go back to the
 * presenter: filter, sort order, sub-category, list mode, share, item clicks and load-more.
 * onCreate reads the arguments and builds the presenter, the view model and the state helpers, and
 * onCreateView binds the views. onStart gives the presenter a live coroutine scope, which onStop
 * cancels, and onResume starts the first fetch or reloads after the view was destroyed. The gaSent
 * flag is shared by trackPageView and setContent so that each arming sends at most one category
 * page view.
 */
package com.torlanix.category

import share.OnShareClickListener
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import config.AppConfig
import bannercapture.BannerCaptureRepository
import capture.CaptureRepository
import categorylist.BindListener
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageListAdapter
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus
import e5.OnItemClickListener
import filter.SalePageFilterData
import filter.SalePageFilterHost
import filter.SalePageFilterPresenter
import filter.SalePageListFilterOption
import headerstate.HeaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import linkresolver.LinkResolverProvider
import n2.ListMode
import listitem.HeaderViewData
import loadmore.LoadMoreController
import member.MemberPreference
import menuhelper.MenuHelper
import message.MessageHelper
import navigation.RouteNavigator
import navitem.NavItemData
import promotion.PromotionTypeHelper
import promotiondata.PromotionBannerData
import res.R
import routing.RouteTarget
import salepage.SalePageItem
import salepagelist.SalePageListPresenter
import salepagelist.SalePageListRepo
import salepagelist.SalePageListView
import scrolling.LoadMoreScrollListener
import seller.SellerInfoRepo
import shopbrand.ShopBrandToggleState
import shopbrand.ShopBrandViewHelper
import subcategory.SubCategoryAdapter
import subcategory.SubCategoryDropDownHelper
import subcategory.SubCategoryImageAdapter
import subcategory.SubCategoryItem
import subcategory.SubCategoryTextAdapter
import textstyle.TextStyleHelper
import theme.ActionBarStyle as ActionBarElevation
import theme.ThemeManager as ThemeColorManager
import theme.ColorUtils as ThemeSource
import viewmodel.SalePageViewModel
import viewmodel.SalePageViewModelFactory

/**
 * 商品列表
 */
class SalePageListFragment :
    PullToRefreshFragmentV3(),
    LoadMoreController.Listener,
    SalePageListView,
    RouteNavigator,
    SalePageFilterHost {

    /**
     * Created in onCreateView and fed by the recycler's scroll listener; it calls back onLoadMore.
     * It is reset whenever the content is replaced or the view is destroyed.
     */
    var pageLoader: LoadMoreController? = null

    /**
     * Comes from the arguments in onCreate. showCategoryInfo fills it only while it is still null,
     * and onStart reapplies it to the radio banner.
     */
    var listMode: ListMode? = null

    /**
     * Passed to the presenter and compared with DEFAULT_FLAG in onActivityCreated.
     */
    var optionsMenuMode: Int = 0
    var categoryId: Int = 0
    var orderType: SalePageOrderType? = null
    var presenter: SalePageListPresenter? = null
    var viewModel: SalePageViewModel? = null
    var toggleState: ShopBrandToggleState? = null
    var shopBrandState: ShopBrandViewHelper? = null
    var headerState: HeaderState? = null

    var categoryName: String? = null
    /**
     * Armed in onActivityCreated and restored from saved state. It is cleared by whichever of
     * trackPageView or setContent sends the page view first.
     */
    var gaSent = false

    /**
     * When true, the share menu item, smart tags and nav bar are hidden, and the first fetch runs
     * without campaign content.
     */
    var hideActionBar: Boolean = false

    var smartTagView: SmartTagView? = null
    var navBarView: CategoryNavBarView? = null
    var floatingToolbox: FloatingToolbox? = null
    var promoteBanner: SalePagePromoteBanner? = null
    lateinit var rootView: View
    lateinit var progressBar: ProgressBar
    lateinit var tabBarLayout: LinearLayout
    lateinit var recyclerView: TripleLayoutRecyclerView
    lateinit var radioBanner: RadioBannerV2
    lateinit var filterButton: TextView
    lateinit var orderByButton: TextView
    lateinit var emptyView: TorlanixEmptyView

    /**
     * Decided once in setPromotionList and read again by onActivityCreated when it rebuilds the
     * action bar toggle.
     */
    var toggleVisible: Boolean = false
    var initialLoaded: Boolean = false
    /**
     * Set in onDestroyView so the next onResume reloads data that was already loaded; onResume
     * clears it at its end.
     */
    private var viewCleared: Boolean = false

    /**
     * Recomputes the discount and free-gift flags on every call. For example, a list holding only
     * a free-gift promotion sets hasFreeGiftPromotion to true and hasDiscountPromotion to false.
     */
    override fun setPromotionList(promotionList: List<PromotionBannerData>) {
        shopBrandState!!.hasDiscountPromotion = promotionList.any {
            PromotionTypeHelper.isPriceDiscount(it.promotionType, it.ruleType) ||
                PromotionTypeHelper.isQuantityDiscount(it.promotionType, it.ruleType)
        }
        shopBrandState!!.hasFreeGiftPromotion = promotionList.any {
            PromotionTypeHelper.isFreeGift(it.promotionType, it.ruleType)
        }

        // 只有第一次載入時決定是否顯示切換按鈕
        if (!initialLoaded) {
            initialLoaded = true
            // A non-empty list shows the arrow glyph and toggle, but only if the action bar view
            // exists, that is, if arrowGlyph is not null.
            if (promotionList.isNotEmpty()) {
                val state = shopBrandState!!
                if (state.arrowGlyph != null) {
                    val toggle = toggleState!!
                    // On the first show the banner and its touch layer are visible. Later shows
                    // keep the banner laid out but invisible, re-run updateToggleState on each
                    // layout pass and remove the touch layer.
                    if (!toggle.hasShown) {
                        state.actionbarTextToggle!!.visibility = View.VISIBLE
                        state.touchDetectLayout!!.visibility = View.VISIBLE
                        toggle.hasShown = true
                    } else {
                        state.actionbarTextToggle!!.visibility = View.INVISIBLE
                        state.actionbarTextToggle!!.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                            state.updateToggleState()
                        }
                        state.touchDetectLayout!!.visibility = View.GONE
                    }
                    state.updateToggleState()
                    shopBrandState!!.arrowGlyph!!.visibility = View.VISIBLE
                    shopBrandState!!.setToggleVisibility(View.VISIBLE)
                    toggleVisible = true
                }
            } else {
                // An empty list hides the glyph and toggle and records toggleVisible as false for
                // onActivityCreated.
                val toggleButton: CheckBox? = shopBrandState!!.arrowGlyph
                if (toggleButton != null) {
                    toggleButton.visibility = View.GONE
                    shopBrandState!!.setToggleVisibility(View.GONE)
                    toggleVisible = false
                }
            }
        }
        // The banner receives the list on every call, not just the first.
        promoteBanner!!.setPromotions(promotionList, categoryId)
    }

    /***
     * 沒有資料的時候, 也要顯示類別資訊
     */
    override fun showCategoryInfo(
        name: String?,
        layoutMode: String,
        listMode: String
    ) {
        // The name is stored before trackPageView because that method sends nothing while
        // categoryName is null.
        categoryName = name
        trackPageView()

        when {
            // The "Hide" layout mode swaps the list for the empty-category image; any other value
            // shows the list.
            layoutMode == "Hide" -> {
                recyclerView.visibility = View.GONE
                emptyView.setEmptyImage(R.drawable.bg_null_category)
                emptyView.visibility = View.VISIBLE
            }
            else -> {
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
        }

        // RadioBtn Mode
        if (this.listMode == null) {
            // A server-supplied mode is used only when the arguments gave none and the string is
            // non-empty. After that it stays fixed for this fragment instance.
            if (listMode.isNotEmpty()) {
                this.listMode = ListMode.getListMode(listMode)
                radioBanner.setCheckedMode(this.listMode)
            }
        }
    }

    /**
     * Built at field initialisation with the fragment passed for both parameters, so it outlives
     * view recreation; onDestroyView clears it for that reason.
     */
    val adapter: SalePageListAdapter = SalePageListAdapter(this, this)

    /**
     * 每頁資料載入
     */
    override fun onChanged(
        salePage: List<SalePageItem>
    ) {
        // Appends one page after the current items without clearing them, then tells the view
        // model the list changed.
        adapter.appendData(salePage)
        if (viewModel != null) {
            viewModel!!.notifyListUpdated()
        }
    }

    override fun trackFilterEvent(
        category: String,
        action: String,
        price: Double?,
        value: Double?,
        itemIds: String
    ) {
        // The member code is read from MemberPreference on every event, and the final argument is
        // always null.
        AnalyticsManager.getInstance().sendFilterEvent(category, action, price, value, itemIds, MemberPreference(context).getMemberCode(), null)
    }

    override fun setSmartTags(tagList: List<Android_smartTagDataQuery.Tag>) {
        smartTagView!!.renderTags(tagList, true)
    }

    override fun navigateTo(trackerContainor: RouteTarget) {
        // Navigation is left to the target, which receives the hosting activity.
        trackerContainor.navigate(activity)
    }

    override fun showMessage(caseId: String) {
        MessageHelper.show(context, caseId)
    }

    override fun hideFloatingToolbox() {
        if (floatingToolbox != null) {
            floatingToolbox!!.visibility = View.GONE
        }
    }

    override fun setNavBar(
        navItemDataList: List<NavItemData>,
        topPadding: Int
    ) {
        // An empty list leaves the nav bar as it was.
        if (navItemDataList.isNotEmpty()) {
            navBarView!!.setNavItems(navItemDataList, topPadding)
            navBarView!!.visibility = View.VISIBLE
        }
    }

    override fun updateOrderType(
        currentOrderType: SalePageOrderType?,
        orderButtonEnable: Boolean
    ) {
        need_to_unify_orderButtonEnable = orderButtonEnable
        currentOrderType?.let { orderByButton.setText(it.getResourceId()) }
    }

    var need_to_unify_orderButtonEnable: Boolean = false

    /**
     * Publishes the list to filterOptionsLiveData and builds a drop-down over the sub-category
     * container and scrim. A type of 2 selects the image adapter, and any other value selects the
     * text adapter.
     */
    override fun setSubCategoryList(
        subCategoryList: List<SubCategoryItem>,
        subCategoryListImgType: Int
    ) {
        filterOptionsLiveData.value = subCategoryList

        val darkView = rootView.findViewById<ScrimView>(R.id.scrim_view)

        val targetView = rootView.findViewById<LinearLayout>(R.id.container_sub_category)
        val placeHolderView = rootView.findViewById<View>(R.id.placeholder_sub_category)

        val adapter: SubCategoryAdapter =
            when (subCategoryListImgType) {
                2 -> SubCategoryImageAdapter(targetView.context)
                else -> SubCategoryTextAdapter(targetView.context)
            }

        SubCategoryDropDownHelper(targetView, darkView, adapter, 0.0f, false).apply {
            // Lets touches pass through the bottom coordinator layout while the drop-down is in
            // place.
            rootView.findViewById<NestedCoordinatorLayout>(
                R.id.shop_brand_bottom
            ).setPassTouchEvent(true)

            this.setViewList(filterOptionsLiveData, this@SalePageListFragment)

            // The placeholder takes space only while the drop-down is expanded.
            placeHolderListener = { isExpand: Boolean ->
                placeHolderView.visibility = if (isExpand) View.VISIBLE else View.GONE
            }

            // Choosing a sub-category hands the item to the presenter.
            listAdapter.onItemSelectedListener = { item: SubCategoryItem ->
                presenter!!.selectSubCategory(item)
            }
        }
    }

    /**
     * Replaces the whole content: it clears the adapter and resets the pager, inserts an optional
     * header at position 0, then appends the items.
     */
    override fun setContent(
        header: LayoutTemplateData?,
        seller: List<SalePageItem>
    ) {
        adapter.clear()
        pageLoader!!.reset()

        if (header != null) {
            recyclerView.setHasHeaderPicture(true)
            if (headerState != null) headerState!!.hasHeader = true
            val headerViewData = HeaderViewData(header, categoryId)
            // 已有 header 時替換, 否則插在第一筆
            if (SalePageListAdapter.ViewType.fromValue(adapter.getItemViewType(0)) == SalePageListAdapter.ViewType.HEADER) {
                adapter.items[0] = headerViewData
            } else {
                adapter.items.add(0, headerViewData)
            }
            adapter.notifyDataSetChanged()
        }

        // The empty view appears only when nothing at all is in the adapter. A header with no
        // items gives itemCount 1, so the list stays visible.
        if (seller.isNotEmpty()) {
            adapter.appendData(seller)
            if (viewModel != null) {
                viewModel!!.notifyListUpdated()
            }
        } else {
            if (adapter.itemCount == 0) {
                recyclerView.visibility = View.GONE
                emptyView.setEmptyImage(R.drawable.bg_null_category)
                emptyView.visibility = View.VISIBLE
            }
        }

        // Unlike trackPageView, this path sends even when categoryName is null, as long as gaSent
        // is still armed.
        if (!gaSent) {
            return
        }
        gaSent = false
        AnalyticsManager.getInstance().sendCategoryPageView(getString(R.string.fa_sale_page_category), categoryName, categoryId.toString(), false)
    }

    /**
     * A count of 1 to 99 shows the number in the brackets format, for example 5, in the highlight
     * colour. A count of 100 or more shows "99+", and 0 or below shows the plain label in grey.
     */
    override fun setFilterBtnShow(enable: Boolean, filterCount: Int) {
        if (enable) {
            filterButton.visibility = View.VISIBLE
        } else {
            filterButton.visibility = View.GONE
        }

        when {
            filterCount in 1..99 -> {
                filterButton.text = "${context!!.getString(R.string.search_filter)}" + context!!.getString(R.string.brackets, "$filterCount")
                filterButton.setTextColor(ThemeColorManager.getInstance().getHighlightColor(filterButton.context.getColor(R.color.cms_color_regularRed)))
            }
            filterCount >= 100 -> {
                filterButton.text = "${context!!.getString(R.string.search_filter)}" + context!!.getString(R.string.brackets, "99+")
                filterButton.setTextColor(ThemeColorManager.getInstance().getHighlightColor(filterButton.context.getColor(R.color.cms_color_regularRed)))
            }
            else -> {
                filterButton.text = context!!.getString(R.string.search_filter)
                filterButton.setTextColor(context!!.getColor(R.color.cms_color_black_20))
            }
        }
    }

    /**
     * Both filter host getters require the presenter built in onCreate.
     */
    override fun getFilterDataSource(): SalePageFilterData = presenter!!.filterData

    override fun getFilterPresenter(): SalePageFilterPresenter = presenter!!

    /**
     * Stores the option as an immutable copy of filterData and reports it. Category filters are
     * sent as category, tag filters as action, minPrice as price, maxPrice as value and the
     * category id as itemIds. It then shows progress and reloads.
     */
    override fun ItemSelected(itemData: SalePageListFilterOption) {
        val presenter = this.presenter!!
        presenter.filterData = presenter.filterData.copy(selectedOption = itemData)
        val option = presenter.filterData.selectedOption
        presenter.view.trackFilterEvent(
            option.categoryFilters.joinToString(),
            option.tagFilters.joinToString(),
            option.minPrice.toDoubleOrNull(),
            option.maxPrice.toDoubleOrNull(),
            presenter.categoryId.toString()
        )
        presenter.view.showProgress()
        presenter.reload()
    }

    /**
     * Fetches the next page only when no load is running and fewer items are held than totalCount.
     * For example, 40 of 100 items gives fetchNextPage(false, 40).
     */
    override fun onLoadMore() {
        val presenter = this.presenter!!
        val size = presenter.pageData.items.size
        if (!presenter.isLoading && size < presenter.totalCount) {
            // isLoading is set before the launch so repeated scroll callbacks cannot start a
            // second fetch.
            presenter.isLoading = true
            presenter.scope?.launch {
                presenter.fetchNextPage(false, size)
            }
        }
    }

    /**
     * Defaults to an empty argument and is replaced by the fragment argument when one is given.
     * onResume merges it into the filter before the first fetch.
     */
    var filterArgument: SalePageProductFilterArgument = SalePageProductFilterArgument()

    var filterOptionsLiveData: MutableLiveData<List<SubCategoryItem>> = MutableLiveData<List<SubCategoryItem>>()

    /**
     * Calls onRefresh whenever it is invoked.
     */
    val bindListener: BindListener = BindListener { onRefresh() }

    /**
     * Drops the helper's view references, then clears the adapter and pager so the recreated view
     * starts empty. It also marks viewCleared so the next onResume reloads.
     */
    override fun onDestroyView() {
        shopBrandState?.apply {
            actionbarTextToggle = null
            touchDetectLayout = null
            shopBrandBottomLayout = null
            arrowGlyph = null
            actionbarShopText = null
            checkedChangeListener = null
            actionbarToggleBtn = null
            initialLoaded = false
        }

        adapter.clear()
        pageLoader!!.reset()
        viewCleared = true

        super.onDestroyView()
    }

    /**
     * EventBus main-thread handler, active only between onStart and onStop. It resolves the tapped
     * header's link with the current shop id and performs it when the resolver returns one.
     */
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        val layoutTemplateData = event.layoutTemplateData
        val shopId = AppConfig.instance.getShopId()
        val linkAction = LinkResolverProvider.resolver.resolveHeaderLink(layoutTemplateData, shopId)
        linkAction?.perform(activity)
    }

    override fun onRefresh() {
        // Pending disposables are cleared before the reload.
        disposableHelper.compositeDisposable.clear()
        presenter!!.reload()
    }

    /**
     * Arms gaSent for the next page view. A fragment with a parent stops here, so it never
     * installs the custom action bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        gaSent = true
        if (parentFragment != null) return

        if (optionsMenuMode != DEFAULT_FLAG) {
            setHasOptionsMenu(true)
        }

        // The helper builds the action bar view holding the shop text and toggle. The toggle
        // visibility follows toggleVisible, which an earlier setPromotionList may have decided.
        val customActionBarView = shopBrandState!!.createActionBarView(
            requireContext(),
            R.layout.actionbar_text_toggle,
            R.id.actionbar_toggle_btn
        )

        // 設置顯示選單
        when {
            toggleVisible -> {
                shopBrandState!!.arrowGlyph!!.visibility = View.VISIBLE
                shopBrandState!!.setToggleVisibility(View.VISIBLE)
            }
            else -> {
                shopBrandState!!.arrowGlyph!!.visibility = View.GONE
                shopBrandState!!.setToggleVisibility(View.GONE)
            }
        }

        val actionBarTextView = customActionBarView.findViewById<TextView>(R.id.actionbar_shop_text)
        actionBarTextView.setTextColor(
            ThemeColorManager.getInstance().getThemeColor(ThemeSource.defaultColor(), R.color.default_sub_theme_color)
        )
        actionBarTextView.setText(R.string.salepage_category)
        TextStyleHelper.applyStyle(actionBarTextView)
        setActionBarCustomView(customActionBarView)

        if (parentFragment == null) {
            ActionBarElevation.elevate(tabBarLayout, ActionBarElevation.LevelOne)
        }
    }

    /**
     * A top-level fragment flattens the action bar to LevelZero, and its tab bar is elevated in
     * onActivityCreated instead. A nested fragment leaves the action bar unchanged.
     */
    override fun getActionBarElevation(): ActionBarElevation {
        return if (parentFragment == null) {
            ActionBarElevation.LevelZero
        } else {
            ActionBarElevation.DontChange
        }
    }

    /**
     * Saving gaSent keeps a recreated fragment from sending the page view again;
     * onViewStateRestored reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARGS_GA_SENT, gaSent)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            gaSent = savedInstanceState.getBoolean(ARGS_GA_SENT)
        }
    }

    /**
     * onStop cancels the presenter's job, so a new SupervisorJob and a Main-dispatcher scope are
     * created whenever the job is missing or cancelled. With a SupervisorJob, one failing child
     * does not cancel the others.
     */
    override fun onStart() {
        super.onStart()
        val presenter = this.presenter!!
        val job = presenter.job
        if (job == null || job.isCancelled) {
            val newJob = SupervisorJob()
            presenter.scope = CoroutineScope(Dispatchers.Main + newJob)
            presenter.job = newJob
        }
        listMode?.let { radioBanner.setCheckedMode(it) }

        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Cancelling stops in-flight fetches and leaves a cancelled job that the next onStart
        // replaces.
        presenter!!.job?.let {
            it.cancel()
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads the navigation arguments. An order string that matches no SalePageOrderType leaves
     * orderType null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = SalePageListFragmentArgs.fromBundle(requireArguments())
        this.categoryId = args.categoryId
        this.optionsMenuMode = args.optionsMenuMode
        listMode = args.listMode
        this.orderType = SalePageOrderType.getByOrderType(args.orderType) as SalePageOrderType?
        hideActionBar = args.hideActionBar
        args.filterArgument?.let {
            filterArgument = it
        }

        toggleState = ShopBrandToggleState()
        shopBrandState = ShopBrandViewHelper()
        headerState = HeaderState()

        val context = context

        // A single capture repository, merged with the banner one, is shared by the view model
        // factory and the presenter.
        val captureRepo = CaptureRepository()
        captureRepo.merge(BannerCaptureRepository())

        // If there is no context, shopId stays null and no view model is created; every later use
        // of the view model checks for null.
        var shopId: Int? = null
        if (context != null) {
            val saleViewModelProviderFactory =
                SalePageViewModelFactory(context, captureRepo)
            viewModel = ViewModelProvider(this, saleViewModelProviderFactory).get(
                SalePageViewModel::class.java
            )

            captureRepo.fromGa = context.getString(R.string.fa_sale_page_category)
            shopId = SellerInfoRepo.getInstance(context).getShopId()
        }

        presenter = SalePageListPresenter(
            this,
            optionsMenuMode,
            categoryId,
            orderType,
            shopId,
            SalePageListRepo(),
            captureRepo
        )

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With the action bar hidden, no share item is added. Otherwise a share click asks the
        // presenter to share the category.
        if (hideActionBar) {
            return
        }
        MenuHelper.addMenuItem(requireActivity(), menu, MenuItemType.Share).run {
            (actionProvider as ShareActionProvider).apply {
                onShareClickListener = OnShareClickListener { presenter!!.shareCategory() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.salepage_list_main, container, false)
        emptyView = rootView.findViewById(R.id.salepagelist_empty_img)
        emptyView.run {
            setMarginTopWithGravityTop(70)
            applyDefaultStyle()
        }
        radioBanner = rootView.findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)!!.apply {
            setRadioBannerOnClickListener(object : RadioBannerV2.OnRadioBannerClickListener {
                override fun onRadioBannerClick(mode: ViewMode) {
                    // Clearing through setContent with no header and no items resets the pager
                    // and, with the adapter empty, shows the empty view before the presenter
                    // switches mode.
                    setContent(null, ArrayList<SalePageItem>())
                    presenter!!.changeListMode(radioBanner.checkedMode)
                }
            })
        }

        progressBar = rootView.findViewById(R.id.progressbar)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        // The position is the adapter position, so a header inserted at index 0 counts as a row.
        adapter.onItemClickListener = OnItemClickListener { _, _, position: Int ->
            presenter!!.onSalePageClick(position)
        }
        recyclerView.adapter = adapter

        // The scroll listener drives the controller, which calls back onLoadMore on this fragment.
        val loader = LoadMoreController(this, null)
        pageLoader = loader
        recyclerView.addOnScrollListener(LoadMoreScrollListener(loader))

        swipeRefreshLayout = rootView.findViewById(R.id.ptr_layout)
        defaultSwipeRefreshColorSchemeAndListener()

        tabBarLayout = rootView.findViewById(R.id.salepage_list_tabbar)
        promoteBanner = rootView.findViewById(R.id.shop_brand_view)

        // The helper receives the view references here; onDestroyView nulls them again.
        shopBrandState!!.shopBrandBottomLayout = rootView.findViewById(R.id.shop_brand_bottom)
        shopBrandState!!.run {
            actionbarTextToggle = promoteBanner
            touchDetectLayout = rootView.findViewById(R.id.touch_detect_container)
            // The touch layer refreshes the toggle state and returns false so the touch still
            // reaches the views beneath it.
            touchDetectLayout!!.setOnTouchListener { _, _ ->
                updateToggleState()
                false
            }
        }

        filterButton = rootView.findViewById<TextView>(R.id.salepage_list_filter_button)!!.apply {
            // Stays hidden until the presenter calls setFilterBtnShow.
            visibility = View.GONE
            setOnClickListener {
                presenter!!.openFilter()
            }
        }

        orderByButton = rootView.findViewById<TextView>(R.id.salepage_list_orderby_button)!!.apply {
            setOnClickListener {
                presenter!!.openOrderTypeSelector()
            }
        }

        floatingToolbox = rootView.findViewById(R.id.floating_toolbox)

        orderType?.let { orderByButton.setText(it.getResourceId()) }

        navBarView = rootView.findViewById(R.id.salepage_nav_bar_view)
        val tagView = rootView.findViewById<SmartTagView>(R.id.salepage_smart_tag_view)
        smartTagView = tagView
        // The smart tag view is labelled with the page name and the category id as a string.
        val pageName = context!!.getString(R.string.fa_sale_page_category)
        tagView.currentLook = pageName
        tagView.currentTag = categoryId.toString()
        if (hideActionBar) {
            smartTagView!!.visibility = View.GONE
            navBarView!!.visibility = View.GONE
        } else {
            smartTagView!!.visibility = View.VISIBLE
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Sends the page view here when the name is already known; otherwise showCategoryInfo
        // sends it later.
        trackPageView()

        val presenter = this.presenter!!
        // Before the first load, the external filter argument is copied into selectedOption, each
        // filter as a one-element set, and the first fetch is launched. If data is loaded but the
        // view was destroyed, the list is reloaded instead.
        if (!presenter.isDataLoaded) {
            // 套用外部帶入的篩選條件
            val filterData = presenter.filterData
            val option = filterData.selectedOption
            presenter.filterData = filterData.copy(
                selectedOption = option.copy(
                    minPrice = filterArgument.minPrice,
                    maxPrice = filterArgument.maxPrice,
                    categoryFilters = hashSetOf(filterArgument.categoryFilter),
                    tagFilters = hashSetOf(filterArgument.tagFilter),
                    filterFlag = filterArgument.filterFlag
                )
            )
            val isShowCampaign = !hideActionBar
            // The scope is null until onStart has run; in that case nothing is launched.
            presenter.scope?.launch {
                presenter.fetchSalePageList(true, isShowCampaign)
            }
        } else if (viewCleared) {
            presenter.reload()
        }
        viewCleared = false
    }

    /**
     * Sends only when gaSent is armed and the name is known. For example, onResume before
     * showCategoryInfo sends nothing, and the following showCategoryInfo sends it and disarms
     * gaSent.
     */
    fun trackPageView() {
        //只有第一次才要送GA
        if (gaSent && categoryName != null) {
            gaSent = false
            AnalyticsManager.getInstance()
                .sendCategoryPageView(getString(R.string.fa_sale_page_category), categoryName, categoryId.toString(), false)
        }
    }

    /**
     * Also stops the pull-to-refresh indicator.
     */
    override fun hideProgress() {
        progressBar.visibility = View.GONE
        hideRefresh()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Bundle key for gaSent.
         */
        private const val ARGS_GA_SENT = "com.torlanix.salepagelistfragment.ga"
    }
}
