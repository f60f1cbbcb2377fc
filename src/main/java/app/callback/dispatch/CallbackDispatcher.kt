/*
 * Adapts one of several screens, adapters or loaders to a set of listener interfaces. Each
 * secondary constructor stores its target along with an integer tag in type. Every callback method
 * casts target back to the class it expects and runs that class's logic. Only onConfigureTab and
 * onOrderSelected branch on type, so callers must register a dispatcher only for the callback that
 * matches the constructor they used. The only state is the immutable type and target pair.
 */
package app.callback.dispatch

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.content.ContextCompat
import checkout.CheckoutRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.torlanix.category.CategoryOrderItem
import com.torlanix.category.OrderByType
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.CouponPointExchangeHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ViewDragLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import config.AppConfig
import coupondetail.CouponUseTypeSelector
import app.coupontype.CouponTypeHelper as CouponTypes
import couponuse.OnCheckedChangeListener
import db.LoginController
import loginmain.LoginMainView
import deliveryoption.DeliveryOptionListener
import m4.DensityUtils
import theme.DrawableFactory
import id.SignInForm
import infomodule.ModuleItem
import invitecode.InviteCodeRecordAdapter as InviteCodeRecordPagerAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import a6.LineConfig
import loader.DataLoader
import loginflow.LoginFlow
import recommendation.list.RecommendationAdapter as ModuleListAdapter
import navigation.ActivityFinisher
import pointexchange.PointExchangeListener
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.StringRes2
import result.ResultPresenter
import router.AppRouter
import salepagetab.SalePageTabAdapter
import searchfilter.SearchFilterTabAdapter
import orderitem.OrderItem
import sortorder.OrderSelectListener

/**
 * Each instance serves exactly one target, so one object can be handed to whichever listener slot
 * that target needs without a dedicated class per callback.
 */
class CallbackDispatcher private constructor(val type: Int, val target: Any) :
    TabLayoutMediator.TabConfigurationStrategy, OnCheckedChangeListener,
    CouponPointExchangeHelper.OnCouponItemClickListener, PointExchangeListener,
    ModuleListAdapter.ItemClickListener, LoginFlow.Listener, LoginScrollView.OnLayoutChangeListener,
    FlowableOnSubscribe<Any>, SignInForm.Listener, DeliveryOptionListener, CheckoutRequest.Callback,
    ViewDragLayout.OnScreenSelectedListener, OrderSelectListener {

    // One constructor per callback target; the type selects the branch to run
    constructor(target: InviteCodeRecordPagerAdapter) : this(0, target)
    constructor(target: CouponUseTypeSelector) : this(1, target)
    constructor(target: CouponPointExchangeListActivity) : this(2, target)
    constructor(target: CouponPointExchangeHelper) : this(3, target)
    constructor(target: InfoModuleRecommendFragment) : this(4, target)
    constructor(target: LoginThirdPartyPhoneVerifyFragment) : this(5, target)
    constructor(target: LoginController) : this(6, target)
    constructor(target: LoginMainView) : this(7, target)
    constructor(target: DataLoader) : this(8, target)
    constructor(target: SocialSignInRegisterFragment) : this(9, target)
    constructor(target: ResultPresenter) : this(10, target)
    constructor(target: ShoppingCartDeliveryOtherOptionFragment) : this(11, target)
    constructor(target: ShoppingCartCheckSalePageFragment) : this(12, target)
    constructor(target: O2OLocationListFragment) : this(13, target)
    constructor(target: ProductPageActivity) : this(14, target)
    /**
     * A plain function target (tag 15) only makes sense for onOrderSelected, where it receives the
     * chosen OrderItem.
     */
    constructor(target: Function1<*, *>) : this(15, target)
    constructor(target: SalePageTabAdapter) : this(16, target)
    constructor(target: PxSalePageListMainFragment) : this(17, target)
    constructor(target: SelectRetailStoreFragment) : this(18, target)
    constructor(target: SearchResultFragment) : this(19, target)
    constructor(target: SearchFilterTabAdapter) : this(20, target)
    /**
     * Tag 21 has no explicit branch anywhere; onConfigureTab reaches it through the else case, so
     * any unmatched tag is treated as a TraceListTabFragment there.
     */
    constructor(target: TraceListTabFragment) : this(21, target)

    /**
     * Sets each tab's label (and for store selection, its icon) from the target's own tab data,
     * indexed by position; position must be within the target's tab list.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            0 -> {
                val context = (target as InviteCodeRecordPagerAdapter).context
                // Only two labels exist: position 0 shows the processing list title, and every
                // other position, e.g. 1, shows the completed list title.
                val tabLabelResId = if (position == 0) {
                    StringRes2.invite_code_record_processing_list_title
                } else {
                    StringRes2.invite_code_record_complete_list_title
                }
                tab.text = context.getString(tabLabelResId)
            }
            16 -> {
                val tabTitle = (target as SalePageTabAdapter).tabs[position].title
                tab.text = tabTitle
            }
            18 -> {
                val fragment = target as SelectRetailStoreFragment
                // The raw entry in tabTypes is mapped to a TabType; values that map to none of the
                // four listed cases fall into else and leave the tab untouched.
                when (SelectRetailStoreFragment.TabType.from(fragment.tabTypes[position])) {
                    SelectRetailStoreFragment.TabType.DELIVERY -> {
                        val textResId = RetailStoreAddressSelectFragment.tabTitleResId
                        tab.text = fragment.getString(textResId)
                        // Icons need a Context, so if the fragment is detached the tab keeps its
                        // text but gets no icon.
                        fragment.context?.let {
                            // The icon is sized to 18 dp converted to pixels, and both selection
                            // states use the same color, so the tint does not change with
                            // selection.
                            tab.icon = DrawableFactory.createStateListDrawable(
                                context = it,
                                iconRes = StringRes2.icon_delivery_scooter_frame,
                                width = DensityUtils.convertToPixel(18.0f, fragment.resources.displayMetrics).toFloat(),
                                selectedColor = ContextCompat.getColor(it, ColorResources.cms_color_black_40),
                                unselectedColor = ContextCompat.getColor(it, ColorResources.cms_color_black_40)
                            )
                        }
                    }
                    SelectRetailStoreFragment.TabType.PICKUP -> {
                        val textResId = RetailStorePickupListFragment.tabTitleResId
                        tab.text = fragment.getString(textResId)
                        fragment.context?.let { tab.icon = ContextCompat.getDrawable(it, DrawableRes2.ic_store) }
                    }
                    SelectRetailStoreFragment.TabType.SELECT_AREA -> {
                        val textResId = SelectAreaFragment.tabTitleResId
                        tab.text = fragment.getString(textResId)
                    }
                    SelectRetailStoreFragment.TabType.HISTORY -> {
                        val textResId = HistoryRetailStore.tabTitleResId
                        tab.text = fragment.getString(textResId)
                    }
                    else -> {
                    }
                }
            }
            20 -> {
                val category = (target as SearchFilterTabAdapter).tabs[position]
                tab.text = category.title
            }
            else -> {
                // Any tag other than 0, 16, 18 or 20 reaches this branch and must hold a
                // TraceListTabFragment.
                tab.text = (target as TraceListTabFragment).tabs[position].title
            }
        }
    }

    /**
     * Redirects the cart first and then re-runs the sale check on the fragment's view model.
     */
    override fun onSuccess() {
        (target as ShoppingCartCheckSalePageFragment).run {
            viewModel.redirectShoppingCart()
            viewModel.checkSale()
        }
    }

    override fun onItemClick(moduleItem: ModuleItem?) {
        val fragment = target as InfoModuleRecommendFragment
        // A null item is ignored; otherwise navigation is built from the clicked item's data plus
        // the fragment's navigation source and started from its activity.
        moduleItem?.run {
            ActivityFinisher.build(type, id, fragment.getNavigationSource()).navigate(fragment.activity)
        }
    }

    override fun onCouponClick(coupon: Coupon) {
        val fragment = target as CouponPointExchangeHelper
        coupon.run {
            // Gift coupons open the gift coupon detail screen and all others open the regular
            // detail screen; each route passes its own source tag string.
            if (CouponTypes.isGiftCoupon(discountTypeDef)) {
                AppRouter.toGiftCouponDetail(id.toLong(), 0L, "arg_from_point_exchange_gift_coupon")
                    .navigate(fragment.hostContext, null)
            } else {
                AppRouter.toCouponDetail(id.toLong(), 0L, "arg_from_point_exchange")
                    .navigate(fragment.hostContext, null)
            }
        }
    }

    /**
     * Checking selects online use directly, while unchecking selects nothing here and instead
     * opens the offline use screen.
     */
    override fun onCheckedChanged(isCheck: Boolean) {
        (target as CouponUseTypeSelector).run {
            if (isCheck) {
                selectUseType(CouponService.UseType.Online)
            } else {
                // The location is looked up by the coupon id in string form, e.g. id 42 is looked
                // up as "42".
                val location = LineConfig.getLocation(coupon.id.toString())
                // The whole coupon is serialized to JSON with Gson so the next screen receives it
                // as a string argument.
                AppRouter.toOfflineCouponUse(Gson().toJson(coupon), location).navigate(hostContext, null)
            }
        }
    }

    override fun onLayoutChange(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        (target as LoginMainView).scrollObserver.onScroll()
    }

    /**
     * Reports an outcome to the presenter's callback; if no callback is set, the result is
     * dropped, and message is only used when isSuccess is false.
     */
    fun handleResult(isSuccess: Boolean, message: String) {
        val presenter = target as ResultPresenter
        if (isSuccess) {
            presenter.callback?.onSuccess()
        } else {
            AppConfig.AppSettingsInstance
            presenter.callback?.onError(message)
        }
    }

    /**
     * Tag 15 forwards the item to the stored function, tag 17 re-sorts the sale page list, and
     * every other tag is handled as a search result screen.
     */
    override fun onOrderSelected(orderItem: OrderItem) {
        when (type) {
            15 -> {
                (target as Function1<OrderItem, Unit>)(orderItem)
            }
            17 -> {
                val fragment = target as PxSalePageListMainFragment
                // Only CategoryOrderItem carries an order for this screen; any other item becomes
                // null, which clears the sort order.
                val categoryOrderItem = if (orderItem is CategoryOrderItem) {
                    orderItem
                } else {
                    null
                }

                val attributes = fragment.viewModel.servicePageStates
                // Each page state's query is replaced with a copy carrying the new order, and its
                // data source is invalidated so the page reloads with that order.
                for (gridAdapter in attributes.values) {
                    gridAdapter.query.run {
                        gridAdapter.query = copy(orderByItem = categoryOrderItem)
                        gridAdapter.dataSource?.invalidate()
                    }
                }
                // Creates and attaches an arguments Bundle if the fragment has none, so the chosen
                // order can always be written under its key.
                val bundle = fragment.arguments ?: Bundle().also { fragment.arguments = it }
                bundle.putString("com.torlanix.px.salepagelist.OrderBy", categoryOrderItem?.orderType)
                val faSalePageCategory = fragment.getString(StringRes2.fa_sale_page_category)
                // The event records the order type, null when cleared, together with the sale page
                // category label.
                AnalyticsTracker.getInstance().trackSortOrder(categoryOrderItem?.orderType, faSalePageCategory)
            }

            else -> {
                val fragment = target as SearchResultFragment
                // The item's toString must match an OrderByType constant name exactly; otherwise
                // valueOf throws IllegalArgumentException.
                val currentOrderByType = OrderByType.valueOf(orderItem.toString())
                fragment.orderByButton.text = fragment.getString(currentOrderByType.resourceId)
                // The query's order and selectedOrderBy are both updated before the analytics call
                // and the refresh, so the refresh uses the new order.
                fragment.viewModel.searchQuery().orderBy = currentOrderByType
                fragment.viewModel.selectedOrderBy.setValue(currentOrderByType)
                AnalyticsTracker.getInstance().trackSortOrder(
                    currentOrderByType.orderType,
                    fragment.getString(StringRes2.fa_search)
                )
                fragment.onRefresh()
            }
        }
    }

    /**
     * Bridges the loader's source into this Flowable by passing each emitted item to onNext and
     * any error to onError.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        (target as DataLoader).getSource().run {
            subscribe(
                { emitter.onNext(it) },
                { emitter.onError(it) }
            )
        }
    }
}
