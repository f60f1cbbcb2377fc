package jaltadex

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.bootstrap.AppContext
import app.R
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.retrofit.TorlaNixApiClient
import settings.AppSettings
import disposable.CompositeDisposableHelper
import formatter.PointFormatter
import io.reactivex.Flowable
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal
import pagination.PaginationScrollListener
import rx.RxHelper
import rxutils.RxSchedulerHelper

/**
 * Presenter for the loyalty point screen. Every callback casts view to LoyaltyPointView, so the
 * view passed in must be that concrete type or the cast throws ClassCastException. Subscriptions
 * are added to the shared composite disposable, so disposing it drops callbacks that are still
 * pending.
 */
class LoyaltyPointPresenter(
    val manager: LoyaltyPointManager,
    var view: LoyaltyPointViewContract,
    val compositeDisposableHelper: CompositeDisposableHelper
) : LoyaltyPointPresenterContract {

    /**
     * Transaction total from the last successful load. LoyaltyPointTransactionObserver compares
     * the growing list against it to decide when to append the end item. It stays 0 until a load
     * succeeds.
     */
    var totalCount: Int = 0

    /**
     * Shows or hides the point-exchange e-coupon entry and the point-swap entry from the shop's
     * display settings.
     */
    override fun loadVipMemberDisplaySettings(shopId: Int) {
        compositeDisposableHelper.compositeDisposable.add(
            RxSchedulerHelper.applySchedulers(TorlaNixApiClient.INSTANCE.cdnService.getVIPMemberDisplaySettings(shopId))
                .map(VipMemberDisplaySettingsMapper)
                .single(VIPMemberDisplaySettingsData())
                .subscribeWith(VipDisplaySettingsObserver())
        )
    }

    private inner class VipDisplaySettingsObserver : DisposableSingleObserver<VIPMemberDisplaySettingsData>() {
        override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
            if (vipMemberDisplaySettings.IsShowPointExchangeCyteRo) {
                (view as LoyaltyPointView).pointExchangeCyteRoView.visibility = View.VISIBLE
            } else {
                (view as LoyaltyPointView).pointExchangeCyteRoView.visibility = View.GONE
            }

            if (vipMemberDisplaySettings.isShowPointSwapEntry) {
                (view as LoyaltyPointView).pointSwapEntryView.visibility = View.VISIBLE
            } else {
                (view as LoyaltyPointView).pointSwapEntryView.visibility = View.GONE
            }
        }

        /**
         * On failure both entries are hidden rather than left as they were.
         */
        override fun onError(e: Throwable) {
            (view as LoyaltyPointView).pointExchangeCyteRoView.visibility = View.GONE
            (view as LoyaltyPointView).pointSwapEntryView.visibility = View.GONE
        }
    }

    /**
     * With isRefreshPointInfo true, the pages, adapters and recycler views are not rebuilt, so it
     * relies on an earlier non-refresh load having set them up.
     */
    override fun loadLoyaltyPoints(isRefreshPointInfo: Boolean) {
        (view as LoyaltyPointView).loadingView.translationZ = 10f

        val shopId = AppSettings.instance.getShopId()
        compositeDisposableHelper.compositeDisposable.add(
            Flowable.combineLatest(
                RxSchedulerHelper.applySchedulers(TorlaNixApiClient.INSTANCE.webApiService.getLoyaltyPoints(shopId)),
                RxSchedulerHelper.applySchedulers(TorlaNixApiClient.INSTANCE.webApiService.getTransaction(shopId, 0, 20)),
                RxHelper.applySchedulers(
                    TorlaNixApiClientV2.webApiService.getIsTransactionLinkEnable(shopId),
                    "webApiService.getIsTrans\u2026ils.schedulersHandling())"
                ),
                LoyaltyPointDataCombiner(manager)
            )
                .single(LoyaltyPointData(TotalBalancePointData(), ArrayList(), 0))
                .subscribeWith(object : DisposableSingleObserver<LoyaltyPointData>() {
                    override fun onSuccess(loyaltyPointData: LoyaltyPointData) {
                        val loyaltyPointView = view as LoyaltyPointView
                        loyaltyPointView.stopPointBarsRefresh()
                        totalCount = loyaltyPointData.transactionCount
                        loyaltyPointView.pointNumberView.text =
                            PointFormatter.format(loyaltyPointData.pointData.totalBalancePoint)
                        // The expiry alert shows only when there is an earliest-expiring entry
                        // with a non-zero balance. Otherwise it is reset to zero points and no
                        // date, so a refresh clears an alert left from before.
                        if (loyaltyPointData.pointData.earliestExpirationPoint != null &&
                            loyaltyPointData.pointData.earliestExpirationPoint
                                .balancePoint != BigDecimal.ZERO
                        ) {
                            loyaltyPointView.setAlertDate(loyaltyPointData.pointData.earliestExpirationPoint.expireDate)
                            loyaltyPointView.setAlertPoint(loyaltyPointData.pointData.earliestExpirationPoint.balancePoint)
                        } else {
                            loyaltyPointView.setAlertPoint(BigDecimal.ZERO)
                            loyaltyPointView.setAlertDate(null)
                        }

                        // Tabs are built only when the history tab bar is enabled and at least one
                        // of the two lists has entries.
                        if (!loyaltyPointData.pointData.isPointHistoryTabBarEnabled) {
                            loyaltyPointView.setVisibilityOnlyTotalPointLayout(false)
                        } else {
                            if (loyaltyPointData.pointData.pointList.isEmpty() && loyaltyPointData.transactions.isEmpty()) {
                                loyaltyPointView.setVisibilityOnlyTotalPointLayout(true)
                            } else {
                                // Build the tabs only on the first load, not on refresh.
                                if (!isRefreshPointInfo) {
                                    loyaltyPointView.tabContainer.visibility = View.VISIBLE
                                    val pagerAdapter = LoyaltyPointPagerAdapter()

                                    loyaltyPointView.transactionPage =
                                        TransactionPage(loyaltyPointView, loyaltyPointView.rootView.context)
                                    loyaltyPointView.transactionPage.emptyView.setEmptyWording(
                                        loyaltyPointView.rootView.resources
                                            .getString(R.string.member_loyalty_point_transaction_empty)
                                    )
                                    loyaltyPointView.transactionRecyclerView =
                                        loyaltyPointView.transactionPage.recyclerView
                                    loyaltyPointView.transactionAdapter = LoyaltyPointTransactionAdapter()
                                    loyaltyPointView.transactionAdapter.listener =
                                        TransactionOrderClickListener(loyaltyPointView)
                                    loyaltyPointView.transactionRecyclerView.layoutManager = LinearLayoutManager(
                                        loyaltyPointView.rootView.context, LinearLayoutManager.VERTICAL, false
                                    )
                                    loyaltyPointView.transactionRecyclerView.addItemDecoration(LoyaltyPointItemDecoration())
                                    loyaltyPointView.transactionRecyclerView.adapter = loyaltyPointView.transactionAdapter
                                    loyaltyPointView.transactionRecyclerView.setOnScrollListener(
                                        PaginationScrollListener(loyaltyPointView.loadMoreState)
                                    )

                                    loyaltyPointView.validPointPage =
                                        ValidPointPage(loyaltyPointView, loyaltyPointView.rootView.context)
                                    loyaltyPointView.validPointPage.emptyView.setEmptyWording(
                                        loyaltyPointView.rootView.resources
                                            .getString(R.string.member_loyalty_point_valid_point_empty)
                                    )
                                    loyaltyPointView.validPointRecyclerView =
                                        loyaltyPointView.validPointPage.recyclerView
                                    loyaltyPointView.validPointAdapter = LoyaltyPointValidAdapter()
                                    loyaltyPointView.validPointRecyclerView.layoutManager = LinearLayoutManager(
                                        loyaltyPointView.rootView.context, LinearLayoutManager.VERTICAL, false
                                    )
                                    loyaltyPointView.validPointRecyclerView.addItemDecoration(LoyaltyPointItemDecoration())
                                    loyaltyPointView.validPointRecyclerView.adapter = loyaltyPointView.validPointAdapter

                                    // Adding order fixes tab order: index 0 is the transaction
                                    // record and index 1 the valid points. The content
                                    // descriptions below depend on this.
                                    pagerAdapter.pages.add(loyaltyPointView.transactionPage)
                                    pagerAdapter.notifyDataSetChanged()
                                    pagerAdapter.pages.add(loyaltyPointView.validPointPage)
                                    pagerAdapter.notifyDataSetChanged()

                                    val pager = loyaltyPointView.rootView
                                        .findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
                                    pager.adapter = pagerAdapter
                                    val tabs = loyaltyPointView.rootView
                                        .findViewById<SlidingTabLayout>(R.id.member_loyalty_point_tabs)
                                    tabs.setViewPager(pager)
                                    // getTabView(0) and getTabView(1) rely on exactly the two
                                    // pages added above.
                                    val recordTab = tabs.getTabView(0)
                                    recordTab.contentDescription =
                                        AppContext.context.getString(R.string.content_des_loyalty_point_record_tab)
                                    val availableTab = tabs.getTabView(1)
                                    availableTab.contentDescription =
                                        AppContext.context.getString(R.string.content_des_loyalty_point_available_tab)
                                }

                                val transactions = loyaltyPointData.transactions
                                val count = totalCount
                                // Ends the load-more state shared with the pagination scroll
                                // listener before the list is replaced.
                                loyaltyPointView.loadMoreState.finishLoading()
                                if (transactions != null && transactions.size != 0) {
                                    loyaltyPointView.transactionPage.showEmptyView(false)
                                    // Replaces the view's list with this response. Later pages
                                    // from LoyaltyPointTransactionObserver append to this same
                                    // list.
                                    loyaltyPointView.transactions = transactions
                                    // When the first response already holds every transaction, for
                                    // example 7 of 7, the end item is appended here.
                                    if (transactions.size == count) {
                                        loyaltyPointView.transactions.add(loyaltyPointView.createEndItem())
                                    }
                                    val transactionAdapter = loyaltyPointView.transactionAdapter
                                    transactionAdapter.transactions = loyaltyPointView.transactions
                                    transactionAdapter.notifyDataSetChanged()
                                } else {
                                    loyaltyPointView.transactionPage.showEmptyView(true)
                                }

                                val pointList = loyaltyPointData.pointData.pointList
                                if (pointList != null && pointList.size != 0) {
                                    loyaltyPointView.validPointPage.showEmptyView(false)
                                    val validPointAdapter = loyaltyPointView.validPointAdapter
                                    validPointAdapter.pointList = pointList
                                    validPointAdapter.notifyDataSetChanged()
                                } else {
                                    loyaltyPointView.validPointPage.showEmptyView(true)
                                }
                            }
                        }
                        (view as LoyaltyPointView).loadingView.visibility = View.GONE
                    }

                    override fun onError(e: Throwable) {
                        (view as LoyaltyPointView).stopPointBarsRefresh()
                        (view as LoyaltyPointView).showErrorAlertDialogMessage(R.string.member_loyalty_point_dialog_error)
                        (view as LoyaltyPointView).loadingView.visibility = View.GONE
                    }
                })
        )
    }
}
