/*
 * Reacts to LiveData emissions with one of thirty behaviours, picked by an integer kind that is
 * fixed when the observer is built. Each public constructor accepts one concrete target type and
 * pins the matching kind, so the unchecked casts in onChanged line up with the target that was
 * really passed. The emitted value is cast in each branch to the type its LiveData carries. The
 * branches forward values to other LiveData, diff or replace adapter lists, record login analytics
 * and then finish login, build promotion tabs, route scan results, launch wallet actions and lay
 * out custom UI sections. The observer holds only kind and target, and every reaction mutates
 * state owned by the target.
 */
package app.observers

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import productcard.backinstock.BackInStockProductCardView
import productcard.backinstock.BackInStockProductCardViewExtraInfo
import app.bootstrap.StringRes2
import base.TimeProvider
import brandnav.BrandNavigationAction
import util.hash.CmsBuyAgainResult
import card.CardItemView
import card.CardViewHolder
import carddata.CardItemData
import categoryfilter.CategoryFilterAdapter
import categoryfilter.CategoryFilterItem
import cms.view.ReviewContentLayoutRunnable
import util.CollectionUtils
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountComingToEndListFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionRegionDiscountListFragment
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.search.result.filter.SearchFilterCategoryFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import com.torlanix.views.CustomHomeTopBarView
import com.garravio.sdk.wallet.WalletAction
import config.AppConfig
import coupon.CouponMainEvent
import app.navigation.WalletSdkClient
import declaration.OfflinePaymentDeclarationAdapter
import app.ui.common.DialogButtonClickListener
import formatter.BankListFormatter
import listing.DiffListAdapter
import listingdiff.DiffListCallback
import listutil.ListUtils
import login.LoginMainActivityArgsProducer
import loginres.LoginStringRes
import of.ArgsLazy
import com.torlanix.nineyirouter.NyRouter
import productcard.viewmodel.ProductSecondScreenViewModel
import promotion.PromotionStringRes
import promotionpref.PromotionSharePreferenceHelper
import recommend.ProductRecommendAdapter
import recommend.ProductRecommendDiffCallback
import recommend.ProductRecommendItem
import recommend.ProductRecommendView
import regularorder.RegularOrderOptions
import regularordertimes.RegularOrderTimeItem
import regularordertimes.RegularOrderTimesAdapter
import regularordertimes.RegularOrderTimesDiffCallback
import routeargs.PutArgsModifier
import scan.ScanResult
import scanroute.ScanResultRouteModifier
import searchfilter.CategoryFilterResult
import searchfilter.SearchFilterViewModel
import app.crm.SelectTabLambda as WalletNotLoginHandler
import shopmain.WalletResultHandler
import shoptype.ShopType
import app.clicks.TaggedClickListener
import vp.StringUtils
import tagcategory.CredentialsModelPushResponse
import tagcategory.ProductCardActions
import timer.LoginTimer
import tracking.PageRouteRecorder
import bm.WalletLaunchInfo
import bm.WalletMenuItem
import app.wallet.ui.ActivityLocaleController
import app.wallet.ui.WalletInfo

// One observer type whose reaction is chosen by [kind] and applied to [target]
class CallbackObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Dispatches on kind, casts target and value to the types that kind expects, and applies one
     * reaction. A target or value of any other type throws ClassCastException at the cast. Kind 29
     * and any unlisted kind fall into the final else branch, but the private primary constructor
     * means only the kinds pinned by the public constructors can occur.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kind 1 is handled here by position, even though its constructor is declared last in the
        // class.
        when (kind) {
            0 -> {
                // The target must be a MutableLiveData subtype for this assignment to compile. The
                // emission is re-posted to it unchanged.
                val liveData: MutableLiveData<Any?> = target as MyPointDateItem<Any?>
                // postValue can be called from any thread. If several values are posted before the
                // main thread runs, only the last one reaches the target's observers.
                liveData.postValue(value)
            }
            1 -> {
                val productCardViewModel = target as ProductSecondScreenViewModel
                val credentialsModelPushResponse = value as CredentialsModelPushResponse
                // Mutates the emitted object in place by attaching actions bound to this view
                // model. Any other holder of the same object sees the attached actions.
                credentialsModelPushResponse.productCardActions = ProductCardActions(productCardViewModel)
            }
            2 -> {
                val componentView = target as CmsBuyAgainProductCardComponentView
                val cmsBuyAgainResult = value as CmsBuyAgainResult
                // Sends a select-item event with a fixed label, the sale page id as a string, the
                // product title and the CMS type name. The last two arguments are always null.
                AnalyticsTracker.getInstance().trackSelectItem(
                    componentView.context.getString(StringRes2.fa_cms_buy_again_product),
                    cmsBuyAgainResult.product.salePageId.toString(),
                    cmsBuyAgainResult.product.title,
                    componentView.cmsType.name,
                    null,
                    null
                )
            }
            3 -> {
                val couponMainFragment = target as CouponMainFragment
                val event = value as CouponMainEvent?
                if (event != null) {
                    // Maps the scheme to a tab index: "list" goes to 0, "myecoupon" to 1 and
                    // "ecouponhistory" to 2. Any other scheme leaves the current tab, and so does
                    // a null event. getTabAt returns null for an index past the last tab, and the
                    // safe call then skips select.
                    when (event.args.stopByScheme) {
                        "list" -> couponMainFragment.mTabLayout.getTabAt(0)?.select()
                        "myecoupon" -> couponMainFragment.mTabLayout.getTabAt(1)?.select()
                        "ecouponhistory" -> couponMainFragment.mTabLayout.getTabAt(2)?.select()
                    }
                }
            }
            4 -> {
                val storeCouponListFragment = target as StoreCouponListFragment
                val phpCouponList = value as PhpCouponList?
                if (phpCouponList != null) {
                    // couponListType 0 filters the feed before rendering it. Type 1 renders the
                    // feed untouched. Any other type renders nothing.
                    when (storeCouponListFragment.couponListType) {
                        0 -> {
                            val promotionSharePreferenceHelper =
                                PromotionSharePreferenceHelper(storeCouponListFragment.context)
                            // Fails early when the view model has not been initialised yet
                            storeCouponListFragment.viewModel
                            // The flag defaults to true when it was never stored. Only a stored
                            // false removes every "appfirstdownload" coupon up front, so the
                            // second filter below never sees one.
                            if (!promotionSharePreferenceHelper.sharedPreferences.getBoolean("com.is.show.firstdownload", true)) {
                                // Kinds are compared after BankListFormatter.normalizeKind, so the
                                // match depends on that normalisation and not on the raw kind
                                // string.
                                phpCouponList.feed = phpCouponList.feed.filterTo(ArrayList<PhpCouponItem>()) {
                                    BankListFormatter.normalizeKind(it.coupon.kind) != "appfirstdownload"
                                }
                            }
                            // Keeps every coupon that is not a first-download coupon. A
                            // first-download coupon survives if the user already took it.
                            // Otherwise it survives only while first-download is unused and the
                            // current time lies in its window. For example, with a window of start
                            // 100 and end 200, a now of 150 keeps the coupon and a now of 201
                            // drops it.
                            val visibleCoupons = phpCouponList.feed.filterTo(ArrayList<PhpCouponItem>()) { item ->
                                if (BankListFormatter.normalizeKind(item.coupon.kind) != "appfirstdownload") {
                                    true
                                } else if (BankListFormatter.normalizeKind(item.coupon.kind) == "appfirstdownload" &&
                                    item.coupon.user_take_status
                                ) {
                                    true
                                } else if (BankListFormatter.normalizeKind(item.coupon.kind) == "appfirstdownload" &&
                                    !promotionSharePreferenceHelper.isFirstDownloadUsed()
                                ) {
                                    // Read only when a first-download coupon reaches this branch,
                                    // so the clock is queried once per such item.
                                    val now = TimeProvider.getInstance().now()
                                    // Both bounds are inclusive, so a coupon is still shown at
                                    // exactly its end timestamp.
                                    item.start_date_timestamp <= now && now <= item.end_date_timestamp
                                } else {
                                    false
                                }
                            }
                            // Writes the filtered list back, so later readers of feed see the same
                            // list that is rendered.
                            phpCouponList.feed = visibleCoupons
                            // Renders from the local filtered list, which is the same object just
                            // stored in feed.
                            storeCouponListFragment.renderCouponList(visibleCoupons)
                        }
                        // Renders the feed as delivered, with no first-download filtering.
                        1 -> storeCouponListFragment.renderCouponList(phpCouponList.feed)
                    }
                }
            }
            5 -> {
                val loginMainActivity = target as LoginMainActivity
                // Only a true emission acts. False and null are both ignored, because the check is
                // == true.
                val isLoggedIn = value as Boolean?
                if (isLoggedIn == true) {
                    // Any exception while producing or reading the route args falls back to the
                    // plain login-success handler, so login still completes.
                    try {
                        // Args are produced from the activity through the producer and read
                        // through args.value.
                        val args = ArgsLazy(LoginMainActivityArgs::class, LoginMainActivityArgsProducer(loginMainActivity))
                        // With no route meta the default login-success handling runs. With a route
                        // meta the activity navigates there instead and records the page route.
                        if (args.value.routeMeta == null) {
                            loginMainActivity.loginResultHandler().onLoginSuccess(loginMainActivity)
                        } else {
                            args.value.routeMeta?.navigate(loginMainActivity, null)
                            // Records this activity's class name together with a fixed 0, after
                            // navigation has been started.
                            PageRouteRecorder.record(loginMainActivity.componentName.className, 0)
                        }
                    } catch (e: Exception) {
                        loginMainActivity.loginResultHandler().onLoginSuccess(loginMainActivity)
                    }
                }
            }
            6 -> {
                val loginChecksumFragment = target as LoginChecksumFragment
                val isLoggedIn = value as Boolean?
                if (isLoggedIn == true) {
                    // The timer may be absent. In that case the duration reported is 0.
                    val timer = loginChecksumFragment.loginTimerHolder().timer as LoginTimer?
                    val loginSeconds = if (timer != null) timer.elapsedMillis() / 1000L else 0L
                    // Checks the login methods in order: Facebook, then LINE, then shop account.
                    // At most one event is tracked. If none matches, nothing is tracked, but the
                    // account is still stored and login still finishes.
                    if (loginChecksumFragment.mainViewModel.isFacebookLogin()) {
                        AnalyticsTracker.getInstance().trackLoginWithSource(
                            loginChecksumFragment.getString(LoginStringRes.fa_login_method_facebook),
                            loginChecksumFragment.getString(LoginStringRes.fa_login_status_finish),
                            loginSeconds,
                            loginChecksumFragment.loginSource
                        )
                    } else if (loginChecksumFragment.mainViewModel.isLineLogin()) {
                        AnalyticsTracker.getInstance().trackLoginWithSource(
                            loginChecksumFragment.getString(LoginStringRes.fa_login_method_line),
                            loginChecksumFragment.getString(LoginStringRes.fa_login_status_finish),
                            loginSeconds,
                            loginChecksumFragment.loginSource
                        )
                    } else if (loginChecksumFragment.mainViewModel.isShopAccountLogin()) {
                        AnalyticsTracker.getInstance().trackLoginWithSource(
                            loginChecksumFragment.getString(LoginStringRes.fa_login_method_shop_account),
                            loginChecksumFragment.getString(LoginStringRes.fa_login_status_finish),
                            loginSeconds,
                            loginChecksumFragment.loginSource
                        )
                    }
                    // Analytics login info is set, then the recorder saves the type and then the
                    // account. finishLogin runs last, after all of them have the account.
                    val tracker = AnalyticsTracker.getInstance()
                    tracker.setLoginInfo(loginChecksumFragment.presenter.account, loginChecksumFragment.presenter.accountType)
                    loginChecksumFragment.loginRecorder().saveAccountType(loginChecksumFragment.presenter.accountType)
                    loginChecksumFragment.loginRecorder().saveAccount(loginChecksumFragment.presenter.account)
                    loginChecksumFragment.mainViewModel.finishLogin()
                }
            }
            7 -> {
                val loginRegisterFragment = target as LoginRegisterFragment
                val isLoggedIn = value as Boolean?
                if (isLoggedIn == true) {
                    // This branch always reports the phone method and includes the login source,
                    // unlike kind 9.
                    val loginSeconds = loginRegisterFragment.loginTimer().elapsedSeconds()
                    AnalyticsTracker.getInstance().trackLoginWithSource(
                        loginRegisterFragment.getString(LoginStringRes.fa_login_method_phone),
                        loginRegisterFragment.getString(LoginStringRes.fa_login_status_finish),
                        loginSeconds,
                        loginRegisterFragment.loginSource
                    )
                    // Reads account and accountType through loginInfo() each time rather than
                    // caching them.
                    AnalyticsTracker.getInstance().setLoginInfo(
                        loginRegisterFragment.loginInfo().account,
                        loginRegisterFragment.loginInfo().accountType
                    )
                    loginRegisterFragment.loginRecorder().saveAccountType(loginRegisterFragment.loginInfo().accountType)
                    loginRegisterFragment.loginRecorder().saveAccount(loginRegisterFragment.loginInfo().account)
                    // Ends the flow only after the analytics event and the recorder saves.
                    loginRegisterFragment.mainViewModel.finishLogin()
                }
            }
            8 -> {
                val loginMainFragment = target as LoginMainFragment
                val isLoggedIn = value as Boolean?
                if (isLoggedIn == true) {
                    val loginMainView = loginMainFragment.loginMainView
                    // The duration comes from the view's timer. The Facebook and LINE events
                    // report it, but the shop-account event passes null instead.
                    val loginSeconds = loginMainView.loginTimer.elapsedSeconds()
                    // These events use trackLogin with no login source. Unlike kinds 6, 7 and 9,
                    // this branch sets no analytics login info and saves nothing to a recorder.
                    if (loginMainView.mainViewModel.isFacebookLogin()) {
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_method_facebook),
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_status_finish),
                            loginSeconds
                        )
                    } else if (loginMainView.mainViewModel.isLineLogin()) {
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_method_line),
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_status_finish),
                            loginSeconds
                        )
                    } else if (loginMainView.mainViewModel.isShopAccountLogin() && !loginMainView.mainViewModel.isBindingFlow) {
                        // Tracked only for a shop-account login outside the binding flow. This is
                        // also the only path that sends the extra login-success event.
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_method_shop_account),
                            loginMainView.loginContext.getString(LoginStringRes.fa_login_status_finish),
                            null
                        )
                        AnalyticsTracker.getInstance().trackLoginSuccess(loginMainView.loginContext)
                    }
                    // Finishes login for every true emission, whichever method matched or none at
                    // all.
                    loginMainFragment.mainViewModel().finishLogin()
                }
            }
            9 -> {
                val loginPasswordFragment = target as LoginPasswordFragment
                val isLoggedIn = value as Boolean?
                if (isLoggedIn == true) {
                    // Same steps as kind 7, but trackLogin here carries no login source.
                    val loginSeconds = loginPasswordFragment.loginTimer().elapsedSeconds()
                    AnalyticsTracker.getInstance().trackLogin(
                        loginPasswordFragment.getString(LoginStringRes.fa_login_method_phone),
                        loginPasswordFragment.getString(LoginStringRes.fa_login_status_finish),
                        loginSeconds
                    )
                    // Account and type come from the presenter, and each getter is called once per
                    // use.
                    val tracker = AnalyticsTracker.getInstance()
                    tracker.setLoginInfo(
                        loginPasswordFragment.mLoginPasswordPresenter.getAccount(),
                        loginPasswordFragment.mLoginPasswordPresenter.getAccountType()
                    )
                    loginPasswordFragment.loginRecorder().saveAccountType(loginPasswordFragment.mLoginPasswordPresenter.getAccountType())
                    loginPasswordFragment.loginRecorder().saveAccount(loginPasswordFragment.mLoginPasswordPresenter.getAccount())
                    loginPasswordFragment.mainViewModel.finishLogin()
                }
            }
            10 -> {
                val promoteTabFragment = target as PromoteTabFragment
                // The tab list may be null. Newest and coming-to-end tabs are added regardless.
                val list = value as List<PromotionTab>?
                promoteTabFragment.setupViewPager(promoteTabFragment.getString(PromotionStringRes.promotion_discount_header_newest), PromotionDiscountNewestListFragment::class.java.name)
                promoteTabFragment.setupViewPager(promoteTabFragment.getString(PromotionStringRes.promotion_discount_header_coming_to_end), PromotionDiscountComingToEndListFragment::class.java.name)
                if (list != null) {
                    // Only the first entry of each type is used. Its text becomes the tab title.
                    val crmTab = list.firstOrNull { it.type == PromotionTabType.CrmMemberTierTotalPrice }
                    if (crmTab != null) {
                        promoteTabFragment.setupViewPager(crmTab.text, PromotionDiscountCrmLoyaltyFragment::class.java.name)
                    }
                }
                if (list != null) {
                    val regionTab = list.firstOrNull { it.type == PromotionTabType.Region }
                    if (regionTab != null) {
                        promoteTabFragment.setupViewPager(regionTab.text, PromotionRegionDiscountListFragment::class.java.name)
                    }
                }
                // The adapter is refreshed before the tab layout is bound, so the tabs are built
                // from the new page set.
                promoteTabFragment.promoteTabPagerAdapter.notifyDataSetChanged()
                promoteTabFragment.promotionTabLayout.setupWithViewPager(promoteTabFragment.promoteTabViewPager)
                val viewPager = promoteTabFragment.promoteTabViewPager
                // Fires the page-selected handling for the current page, or page 0 when the pager
                // is null.
                promoteTabFragment.onPageSelected(viewPager?.currentItem ?: 0)
            }
            // Kind 11 shows a dialog whose message is the emitted string, which may be null, with
            // an OK button whose listener does nothing.
            11 -> AlertDialog.Builder(target as Context).setMessage(value as String?).setPositiveButton(StringRes2.ok, DialogButtonClickListener.NOOP).show()
            12 -> {
                val adapter = target as OfflinePaymentDeclarationAdapter
                val data = value as List<Nothing>
                // Replaces the whole list and refreshes everything. No per-item animations are
                // dispatched.
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            }
            13 -> {
                val adapter = target as DiffListAdapter
                val newData = value as List<Nothing>
                // The diff runs on the calling thread, comparing the adapter's current data with
                // the new list.
                val result = DiffUtil.calculateDiff(DiffListCallback(adapter.data, newData))
                result.dispatchUpdatesTo(adapter)
                // Data is assigned after the updates are dispatched. Kinds 17 and 22 assign before
                // dispatching.
                adapter.data = newData
            }
            14 -> {
                val productPageActivity = target as ProductPageActivity
                // The first emission only clears the flag. Observing a LiveData that already holds
                // a value delivers that value at once. Every later emission rebuilds the view from
                // the banner.
                if (productPageActivity.isFirstEnter) {
                    productPageActivity.isFirstEnter = false
                } else {
                    productPageActivity.setupViewFromBanner()
                }
            }
            15 -> {
                val mediatorLiveData = target as MediatorLiveData<List<RegularOrderTimeItem>>
                // A null options object or null times list posts nothing, and the mediator keeps
                // its previous list.
                val regularOrderOptions = value as RegularOrderOptions?
                if (regularOrderOptions != null) {
                    val timesList = regularOrderOptions.times
                    // The target must be a mediator of List<RegularOrderTimeItem>, because the
                    // generic cast is unchecked.
                    if (timesList != null) mediatorLiveData.postValue(timesList)
                }
            }
            // Kind 16 expects a non-null Int period count and passes it straight to the layout.
            16 -> (target as RegularOrderTimesLayout).onPeriodTimesChanged(value as Int)
            17 -> {
                val adapter = target as RegularOrderTimesAdapter
                val newItems = value as List<RegularOrderTimeItem>
                // The diff is computed against the old items before they are replaced.
                val result = DiffUtil.calculateDiff(RegularOrderTimesDiffCallback(adapter.items, newItems))
                // Items are swapped before updates are dispatched, so any rebind triggered by the
                // notifications reads the new list.
                adapter.items = newItems
                result.dispatchUpdatesTo(adapter)
            }
            18 -> {
                val brandSalePageListActivity = target as BrandSalePageListActivity
                val navigationAction = value as BrandNavigationAction?
                if (navigationAction != null) {
                    // Each navigation action is consumed once. After navigating, the LiveData is
                    // reset to null so a later re-observation does not navigate again.
                    navigationAction.navigate(brandSalePageListActivity)
                    // Setting null re-enters this observer with null, which the null check above
                    // ignores.
                    brandSalePageListActivity.salePageViewModel.navigationAction.value = null
                }
            }
            19 -> {
                val brandListFragment = target as BrandListFragment
                val navigationAction = value as BrandNavigationAction?
                if (navigationAction != null) {
                    // requireContext throws if the fragment is not attached. Otherwise this
                    // behaves like kind 18.
                    navigationAction.navigate(brandListFragment.requireContext())
                    brandListFragment.viewModel.navigationAction.value = null
                }
            }
            20 -> {
                val holder = target as CardViewHolder
                val cardItemData = value as CardItemData
                val cardView: CardItemView = holder.cardView
                // Each card emission rebinds the holder's card view in full.
                cardView.setup(cardItemData)
            }
            21 -> {
                val pxShopMainFragment = target as PxShopMainFragment
                val shopType = value as ShopType?
                if (!pxShopMainFragment.isSwitchingDisabled) {
                    // ignoreNextChange swallows exactly one emission and then resets itself.
                    if (pxShopMainFragment.ignoreNextChange) {
                        pxShopMainFragment.ignoreNextChange = false
                    } else if (shopType!!.value != ShopType.RetailStore.value) {
                        pxShopMainFragment.showFragment(pxShopMainFragment.createFragmentFor(shopType))
                    }
                }
            }
            22 -> {
                val adapter = target as ProductRecommendAdapter
                val newData = value as List<ProductRecommendItem>
                // Same diff-then-swap order as kind 17.
                val result = DiffUtil.calculateDiff(ProductRecommendDiffCallback(adapter.items, newData))
                adapter.items = newData
                result.dispatchUpdatesTo(adapter)
            }
            23 -> {
                val productRecommendView = target as ProductRecommendView
                val list = value as List<*>
                // Resets the view before anything else when it is flagged for reset.
                if (productRecommendView.shouldReset) {
                    productRecommendView.reset()
                }
                // post queues the runnable on the list view's message queue, so it runs after the
                // current frame rather than inline.
                productRecommendView.listView.post(ReviewContentLayoutRunnable(productRecommendView))
                // && binds tighter than ||. The container is hidden when the list is empty, or
                // when it has at most one item and the app type matches "px". For example, "px"
                // with one item is hidden, another app type with one item is shown, and any app
                // type with zero items is hidden.
                if (list.size <= 1 && StringUtils.isEqual(AppConfig.AppSettingsInstance.getAppType(), "px", true) || list.isEmpty()) {
                    productRecommendView.containerView.visibility = View.GONE
                    // The optional callback receives the same visibility decision as the
                    // container.
                    productRecommendView.onVisibilityChanged?.invoke(false)
                } else {
                    productRecommendView.containerView.visibility = View.VISIBLE
                    productRecommendView.onVisibilityChanged?.invoke(true)
                }
            }
            24 -> {
                val barcodeScannerActivity = target as BarcodeScannerActivity
                val scanResult = value as ScanResult?
                if (scanResult != null) {
                    if (scanResult is ScanResult.Success) {
                        val args = ScanResultActivityArgs(scanResult.code)
                        // Routing requires the router to be initialised first. Otherwise this
                        // branch throws instead of navigating.
                        if (!NyRouter.isInitialized) {
                            throw InitException("NyRouter::Init::Invoke init(context) first!")
                        }
                        // Creates the router instance at most once under a class-level lock and
                        // then reads it back.
                        val router = synchronized(NyRouter::class.java) {
                            if (NyRouter.instance == null) {
                                NyRouter.instance = NyRouter(null)
                            }
                            NyRouter.instance
                                ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
                        }
                        // Modifiers are added in order, scanned code args first and then the
                        // scan-result modifier, before navigating from the scanner activity.
                        val meta = NyRouter.findRoute(router, "com.torlanix.base.router.args.ScanResultActivity")
                        meta.addModifier(PutArgsModifier(args))
                        meta.addModifier(ScanResultRouteModifier.INSTANCE)
                        meta.navigate(barcodeScannerActivity, null)
                    } else if (scanResult !is ScanResult.Scanning && scanResult is ScanResult.Unrecognized) {
                        // The OK button's listener is built from the scanner activity.
                        AlertDialog.Builder(barcodeScannerActivity)
                            .setMessage(barcodeScannerActivity.getString(StringRes2.barcode_scanner_cannot_recognize))
                            .setPositiveButton(barcodeScannerActivity.getString(StringRes2.ok), com.facebook.login.DialogButtonListener(barcodeScannerActivity))
                            .show()
                    }
                }
            }
            25 -> {
                val searchFilterCategoryFragment = target as SearchFilterCategoryFragment
                val categoryResult = value as CategoryFilterResult
                // The adapter is read through a holder whose value is cast to
                // CategoryFilterAdapter.
                val categoryAdapter = searchFilterCategoryFragment.categoryAdapter.value as CategoryFilterAdapter
                val totalCount = categoryResult.totalCount
                val allLabel = searchFilterCategoryFragment.resources.getString(StringRes2.search_filter_category_all)
                // Prepends an "all" entry with first argument 0, the result's total count and no
                // children. For example, a total of 42 with categories A(10) and B(32) becomes
                // [all(42), A, B].
                val categories = ListUtils.plus(
                    CollectionUtils.listOf(CategoryFilterItem(0, allLabel, totalCount, emptyList())),
                    categoryResult.categories
                )
                // The current selection is read from the view model's UI state at the moment of
                // emission.
                val selectedCategoryId =
                    (searchFilterCategoryFragment.viewModel.value as SearchFilterViewModel).uiState.value.selectedCategoryId
                // A null selection falls back to 0, the same value given as the first argument of
                // the prepended all entry.
                categoryAdapter.setData(categories, selectedCategoryId ?: 0)
            }
            26 -> {
                val shopMainFragmentV2 = target as ShopMainFragmentV2
                val walletLaunchInfo = value as WalletLaunchInfo
                // Both handlers are created anew for each emission and capture the fragment.
                val onNotLogin = WalletNotLoginHandler(shopMainFragmentV2)
                val onResult = WalletResultHandler(shopMainFragmentV2)
                val walletHolder = shopMainFragmentV2.walletHolder
                // With no wallet holder, the emission is dropped.
                if (walletHolder != null) {
                    val multipassToken = walletLaunchInfo.token
                    // Without a token, the requested menu type is stored on the holder and the
                    // not-logged-in handler runs with a fixed code.
                    if (multipassToken == null) {
                        walletHolder.selectedType = walletLaunchInfo.type
                        onNotLogin.invoke(26433)
                    } else {
                        val menuItem = walletLaunchInfo.type
                        // shouldVerify and shouldWelcome are passed on positionally as the fourth
                        // and fifth WalletInfo arguments.
                        val isPinEnabled = walletLaunchInfo.shouldVerify
                        val isBiometricEnabled = walletLaunchInfo.shouldWelcome
                        val url = walletLaunchInfo.paymentUrl
                        // Every launching branch sets onResult and saves the locale before it
                        // launches. Menu items not listed here do nothing.
                        when (menuItem) {
                            WalletMenuItem.Manage -> {
                                val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                // The result handler is attached before launch, so it is in place
                                // when the launched screen returns.
                                activityLocaleController.onResult = onResult
                                activityLocaleController.saveLocale()
                                activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.Manage, isPinEnabled, isBiometricEnabled))
                            }
                            WalletMenuItem.StoredValue -> {
                                val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                activityLocaleController.onResult = onResult
                                activityLocaleController.saveLocale()
                                activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.StoredValue, isPinEnabled, isBiometricEnabled))
                            }
                            WalletMenuItem.PayWithUrl -> {
                                // Pay-with-URL launches only when a payment URL is present.
                                // Otherwise nothing happens.
                                if (url != null) {
                                    val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                    activityLocaleController.onResult = onResult
                                    activityLocaleController.saveLocale()
                                    activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.PayWithUrl, isPinEnabled, isBiometricEnabled, url))
                                }
                            }
                            WalletMenuItem.PayOffline -> {
                                val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                activityLocaleController.onResult = onResult
                                activityLocaleController.saveLocale()
                                activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.PayOffline, isPinEnabled, isBiometricEnabled))
                            }
                            WalletMenuItem.Check -> {
                                val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                activityLocaleController.onResult = onResult
                                activityLocaleController.saveLocale()
                                activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.Check, isPinEnabled, isBiometricEnabled))
                            }
                            WalletMenuItem.Settings -> {
                                val activityLocaleController = walletHolder.wallet as ActivityLocaleController
                                activityLocaleController.onResult = onResult
                                activityLocaleController.saveLocale()
                                activityLocaleController.launcher.launch(WalletInfo(multipassToken, WalletAction.Settings, isPinEnabled, isBiometricEnabled))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            27 -> {
                val frequentlyUsedView = target as FrequentlyUsedView
                val wrapper = value as CustomUIPageDataWrapper?
                if (wrapper != null) {
                    // Clears previous children first, so repeated emissions do not stack section
                    // views.
                    frequentlyUsedView.removeAllViews()
                    val pageAttribute = wrapper.pageAttribute
                    if (pageAttribute != null) {
                        val backgroundColor = pageAttribute.backgroundColor
                        if (backgroundColor != null) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse.
                            frequentlyUsedView.setBackgroundColor(Color.parseColor(backgroundColor))
                        }
                    }
                    for (customUISectionWrapper in wrapper.sections) {
                        val context: Context = frequentlyUsedView.context
                        // Each section is turned into a view by WalletSdkClient. Sections that
                        // produce no view are skipped.
                        val v = WalletSdkClient(context).create(customUISectionWrapper)
                        if (v != null) {
                            // Each view's click listener is tagged with its own section wrapper.
                            v.setOnClickListener(TaggedClickListener(frequentlyUsedView, customUISectionWrapper))
                            // Width 0, height MATCH_PARENT (-1) and weight 1 give every view an
                            // equal share of the row. For example, three views each get a third of
                            // the width.
                            frequentlyUsedView.addView(v, LinearLayout.LayoutParams(0, -1, 1.0f))
                        }
                    }
                }
            }
            // Kind 28 delegates to the card's static binder and passes a null extra info through.
            28 -> BackInStockProductCardView.bindExtraInfo(target as BackInStockProductCardView, value as BackInStockProductCardViewExtraInfo?)
            else -> {
                val customHomeTopBarView = target as CustomHomeTopBarView
                val wrapper = value as CustomUIPageDataWrapper?
                if (wrapper != null) {
                    // Sections are grouped by the id lists in the layout structure, so each group
                    // keeps the order of its id list, not of the sections list.
                    val leftSections = ArrayList<CustomUISectionWrapper>()
                    val rightSections = ArrayList<CustomUISectionWrapper>()
                    val centerSections = ArrayList<CustomUISectionWrapper>()
                    val sections = wrapper.sections
                    val left = wrapper.layoutStructure?.left
                    if (left != null) {
                        for (sectionId in left) {
                            // For duplicate ids, lastOrNull picks the last matching section, and
                            // unknown ids are skipped. For example, with sections [s1 id a, s2 id
                            // b, s3 id a] and left = [a, c], the left group becomes [s3]. An id
                            // repeated in a list adds its section twice.
                            val section = sections.lastOrNull { sectionId == it.sectionBaseInfo.sectionId }
                            if (section != null) {
                                leftSections.add(section)
                            }
                        }
                    }
                    val right = wrapper.layoutStructure?.right
                    if (right != null) {
                        for (sectionId in right) {
                            val section = sections.lastOrNull { sectionId == it.sectionBaseInfo.sectionId }
                            if (section != null) {
                                rightSections.add(section)
                            }
                        }
                    }
                    val center = wrapper.layoutStructure?.center
                    if (center != null) {
                        for (sectionId in center) {
                            val section = sections.lastOrNull { sectionId == it.sectionBaseInfo.sectionId }
                            if (section != null) {
                                centerSections.add(section)
                            }
                        }
                    }
                    // Containers are filled left, then right, then center. A missing layout
                    // structure leaves every group empty.
                    customHomeTopBarView.addSectionViews(customHomeTopBarView.leftContainer, leftSections)
                    customHomeTopBarView.addSectionViews(customHomeTopBarView.rightContainer, rightSections)
                    customHomeTopBarView.addSectionViews(customHomeTopBarView.centerContainer, centerSections)
                }
            }
        }
    }

    /**
     * Each public constructor pins the kind matching its target type. The private primary
     * constructor keeps callers from pairing a kind with a mismatched target.
     */
    public constructor(target: MyPointDateItem<*>) : this(0, target)

    public constructor(target: CmsBuyAgainProductCardComponentView) : this(2, target)

    public constructor(target: CouponMainFragment) : this(3, target)

    public constructor(target: StoreCouponListFragment) : this(4, target)

    public constructor(target: LoginMainActivity) : this(5, target)

    public constructor(target: LoginChecksumFragment) : this(6, target)

    public constructor(target: LoginRegisterFragment) : this(7, target)

    public constructor(target: LoginMainFragment) : this(8, target)

    public constructor(target: LoginPasswordFragment) : this(9, target)

    public constructor(target: PromoteTabFragment) : this(10, target)

    /**
     * Overload resolution picks the most specific constructor. An activity that has its own
     * constructor, such as LoginMainActivity, gets that kind, and only other Contexts get kind 11.
     */
    public constructor(target: Context) : this(11, target)

    public constructor(target: OfflinePaymentDeclarationAdapter) : this(12, target)

    public constructor(target: DiffListAdapter) : this(13, target)

    public constructor(target: ProductPageActivity) : this(14, target)

    /**
     * The star projection accepts any mediator, but kind 15 posts List<RegularOrderTimeItem> into
     * it.
     */
    public constructor(target: MediatorLiveData<*>) : this(15, target)

    public constructor(target: RegularOrderTimesLayout) : this(16, target)

    public constructor(target: RegularOrderTimesAdapter) : this(17, target)

    public constructor(target: BrandSalePageListActivity) : this(18, target)

    public constructor(target: BrandListFragment) : this(19, target)

    public constructor(target: CardViewHolder) : this(20, target)

    public constructor(target: PxShopMainFragment) : this(21, target)

    public constructor(target: ProductRecommendAdapter) : this(22, target)

    public constructor(target: ProductRecommendView) : this(23, target)

    public constructor(target: BarcodeScannerActivity) : this(24, target)

    public constructor(target: SearchFilterCategoryFragment) : this(25, target)

    public constructor(target: ShopMainFragmentV2) : this(26, target)

    public constructor(target: FrequentlyUsedView) : this(27, target)

    public constructor(target: BackInStockProductCardView) : this(28, target)

    public constructor(target: CustomHomeTopBarView) : this(29, target)

    /**
     * Declared last but mapped to kind 1, which the when branch handles second.
     */
    public constructor(target: ProductSecondScreenViewModel) : this(1, target)
}
