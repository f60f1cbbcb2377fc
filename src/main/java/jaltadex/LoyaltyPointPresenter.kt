/*
 * Drives the loyalty-point screen in two steps. One request reads display settings to show or hide
 * the coupon controls. A second call requests the point balance, the first transaction page and
 * the transaction-link flag together, then fills the view from the combined result. Each
 * subscription goes into the composite disposable held by compositeDisposableHelper. On the first
 * non-refresh load that has history data, it builds two pager pages (transactions, then valid
 * points) with their recyclers and tabs. Later refreshes only refill those adapters, and every
 * view access casts view to LoyaltyPointView.
 */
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
import numberformat.PointFormatter
import io.reactivex.Flowable
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal
import pagination.PaginationScrollListener
import rx.RxHelper
import rx.RxHelper as RxSchedulerHelper

class LoyaltyPointPresenter(
    val manager: LoyaltyPointManager,
    var view: LoyaltyPointViewContract,
    val compositeDisposableHelper: CompositeDisposableHelper
) : LoyaltyPointPresenterContract {

    /**
     * Total transaction count from the last successful loadLoyaltyPoints, and 0 until then. This
     * presenter and LoyaltyPointTransactionObserver both append the list footer when the loaded
     * list size equals it.
     */
    var totalCount: Int = 0

    override fun loadVipMemberDisplaySettings(shopId: Int) {
        // Adding to the shared composite lets disposing it cancel the request. With a default
        // settings object, single sends an empty response to onSuccess, while more than one
        // emission goes to onError.
        compositeDisposableHelper.compositeDisposable.add(
            RxSchedulerHelper.applySchedulers(TorlaNixApiClient.INSTANCE.cdnService.getVIPMemberDisplaySettings(shopId))
                .map(VipMemberDisplaySettingsMapper)
                .single(VIPMemberDisplaySettingsData())
                .subscribeWith(VipDisplaySettingsObserver())
        )
    }

    /**
     * Each flag shows or removes only its own control, so the coupon button and swap group can end
     * up in different states.
     */
    private inner class VipDisplaySettingsObserver : DisposableSingleObserver<VIPMemberDisplaySettingsData>() {
        override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
            if (vipMemberDisplaySettings.IsShowPointExchangeCyteRo) {
                (view as LoyaltyPointView).couponButton.visibility = View.VISIBLE
            } else {
                (view as LoyaltyPointView).couponButton.visibility = View.GONE
            }

            if (vipMemberDisplaySettings.isShowPointSwapEntry) {
                (view as LoyaltyPointView).couponSwapGroup.visibility = View.VISIBLE
            } else {
                (view as LoyaltyPointView).couponSwapGroup.visibility = View.GONE
            }
        }

        /**
         * Any failure hides both controls, the same result as both flags being false.
         */
        override fun onError(e: Throwable) {
            (view as LoyaltyPointView).couponButton.visibility = View.GONE
            (view as LoyaltyPointView).couponSwapGroup.visibility = View.GONE
        }
    }

    /**
     * Raising translationZ to 10 draws the progress bar above sibling views while loading. Both
     * onSuccess and onError later set it to GONE.
     */
    override fun loadLoyaltyPoints(isRefreshPointInfo: Boolean) {
        (view as LoyaltyPointView).progressBar.translationZ = 10f

        // Unlike loadVipMemberDisplaySettings, the shop id comes from app settings rather than a
        // parameter.
        val shopId = AppSettings.instance.getShopId()
        // combineLatest waits until all three requests have emitted before
        // LoyaltyPointDataCombiner builds one LoyaltyPointData. single then reduces this to one
        // result: an empty default if nothing was combined, or an error if more than one
        // combination was emitted. The transaction request passes 0 and 20.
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
                        loyaltyPointView.stopRefreshing()
                        // Stored before the list handling so the footer check below, and pages
                        // appended later, compare against the server's total.
                        totalCount = loyaltyPointData.transactionCount
                        loyaltyPointView.totalPointsText.text =
                            PointFormatter.format(loyaltyPointData.pointData.totalBalancePoint)
                        // compareTo is used because BigDecimal equals also compares scale, so 0.00
                        // counts as zero here. A non-null entry with a null balancePoint still
                        // takes this branch, since null != 0 is true.
                        if (loyaltyPointData.pointData.earliestExpirationPoint != null &&
                            loyaltyPointData.pointData.earliestExpirationPoint
                                .balancePoint?.compareTo(BigDecimal.ZERO) != 0
                        ) {
                            loyaltyPointView.showEarliestExpireDate(loyaltyPointData.pointData.earliestExpirationPoint.expireDate)
                            loyaltyPointView.showEarliestExpirePoints(loyaltyPointData.pointData.earliestExpirationPoint.balancePoint)
                        } else {
                            // With nothing expiring, the view gets zero points and a null date.
                            loyaltyPointView.showEarliestExpirePoints(BigDecimal.ZERO)
                            loyaltyPointView.showEarliestExpireDate(null)
                        }

                        // When the history tab bar is disabled, no tabs are built and the empty
                        // state is hidden, so only the totals show.
                        if (!loyaltyPointData.pointData.isPointHistoryTabBarEnabled) {
                            loyaltyPointView.showEmptyState(false)
                        } else {
                            // Only when both lists are empty does the screen-wide empty state
                            // show, and tab setup is skipped.
                            if (loyaltyPointData.pointData.pointList.isEmpty() && loyaltyPointData.transactions.isEmpty()) {
                                loyaltyPointView.showEmptyState(true)
                            } else {
                                // Build the tabs only on the first load, not on refresh.
                                if (!isRefreshPointInfo) {
                                    // This block creates both pages and stores them in view
                                    // fields. A refresh reuses those fields, so a refresh call
                                    // relies on an earlier non-refresh load having run this block.
                                    loyaltyPointView.recodingLayout.visibility = View.VISIBLE
                                    val pagerAdapter = LoyaltyPagerAdapter()

                                    // First page: transaction history with its own empty wording,
                                    // order-click listener and pagination.
                                    loyaltyPointView.transactionRefresh =
                                        PointTransactionRefreshLayout(loyaltyPointView, loyaltyPointView.rootView.context)
                                    loyaltyPointView.transactionRefresh.emptyView.setEmptyWording(
                                        loyaltyPointView.rootView.resources
                                            .getString(R.string.member_loyalty_point_transaction_empty)
                                    )
                                    loyaltyPointView.transactionRecycler =
                                        loyaltyPointView.transactionRefresh.recyclerView
                                    loyaltyPointView.transactionAdapter = LoyaltyPointTransactionAdapter()
                                    loyaltyPointView.transactionAdapter.listener =
                                        TransactionOrderClickListener(loyaltyPointView)
                                    loyaltyPointView.transactionRecycler.layoutManager = LinearLayoutManager(
                                        loyaltyPointView.rootView.context, LinearLayoutManager.VERTICAL, false
                                    )
                                    loyaltyPointView.transactionRecycler.addItemDecoration(BottomDividerDecoration())
                                    loyaltyPointView.transactionRecycler.adapter = loyaltyPointView.transactionAdapter
                                    // Scrolling is watched by a PaginationScrollListener built on
                                    // pointDataSource, the same source whose finishLoading is
                                    // called below.
                                    loyaltyPointView.transactionRecycler.setOnScrollListener(
                                        PaginationScrollListener(loyaltyPointView.pointDataSource)
                                    )

                                    // Second page: valid points, with no click listener and no
                                    // pagination.
                                    loyaltyPointView.expireRefresh =
                                        PointExpireRefreshLayout(loyaltyPointView, loyaltyPointView.rootView.context)
                                    loyaltyPointView.expireRefresh.emptyView.setEmptyWording(
                                        loyaltyPointView.rootView.resources
                                            .getString(R.string.member_loyalty_point_valid_point_empty)
                                    )
                                    loyaltyPointView.expireRecycler =
                                        loyaltyPointView.expireRefresh.recyclerView
                                    loyaltyPointView.expireAdapter = LoyaltyPointExpireAdapter()
                                    loyaltyPointView.expireRecycler.layoutManager = LinearLayoutManager(
                                        loyaltyPointView.rootView.context, LinearLayoutManager.VERTICAL, false
                                    )
                                    loyaltyPointView.expireRecycler.addItemDecoration(BottomDividerDecoration())
                                    loyaltyPointView.expireRecycler.adapter = loyaltyPointView.expireAdapter

                                    // The order pages are added in sets the tab order: index 0 is
                                    // transactions and index 1 is valid points. The content
                                    // descriptions set below rely on that order.
                                    pagerAdapter.views.add(loyaltyPointView.transactionRefresh)
                                    pagerAdapter.notifyDataSetChanged()
                                    pagerAdapter.views.add(loyaltyPointView.expireRefresh)
                                    pagerAdapter.notifyDataSetChanged()

                                    val pager = loyaltyPointView.rootView
                                        .findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
                                    pager.adapter = pagerAdapter
                                    val tabs = loyaltyPointView.rootView
                                        .findViewById<SlidingTabLayout>(R.id.member_loyalty_point_tabs)
                                    tabs.setViewPager(pager)
                                    val recordTab = tabs.getTabView(0)
                                    recordTab.contentDescription =
                                        AppContext.context.getString(R.string.content_des_loyalty_point_record_tab)
                                    val availableTab = tabs.getTabView(1)
                                    availableTab.contentDescription =
                                        AppContext.context.getString(R.string.content_des_loyalty_point_available_tab)
                                }

                                val transactions = loyaltyPointData.transactions
                                val count = totalCount
                                loyaltyPointView.pointDataSource.finishLoading()
                                // Only one of the two lists needs to be non-empty to reach here,
                                // so each page separately shows its own empty view when its list
                                // is empty.
                                if (transactions != null && transactions.size != 0) {
                                    loyaltyPointView.transactionRefresh.showEmpty(false)
                                    // The view keeps this same list object, so both the footer and
                                    // later pages appended by LoyaltyPointTransactionObserver go
                                    // into it. Example: totalCount 12 with 12 items returned adds
                                    // a footer, while totalCount 45 with 20 items does not.
                                    loyaltyPointView.transactions = transactions
                                    if (transactions.size == count) {
                                        loyaltyPointView.transactions.add(loyaltyPointView.createFooterItem())
                                    }
                                    val transactionAdapter = loyaltyPointView.transactionAdapter
                                    transactionAdapter.items = loyaltyPointView.transactions
                                    transactionAdapter.notifyDataSetChanged()
                                } else {
                                    loyaltyPointView.transactionRefresh.showEmpty(true)
                                }

                                val pointList = loyaltyPointData.pointData.pointList
                                if (pointList != null && pointList.size != 0) {
                                    loyaltyPointView.expireRefresh.showEmpty(false)
                                    val validPointAdapter = loyaltyPointView.expireAdapter
                                    validPointAdapter.items = pointList
                                    validPointAdapter.notifyDataSetChanged()
                                } else {
                                    loyaltyPointView.expireRefresh.showEmpty(true)
                                }
                            }
                        }
                        (view as LoyaltyPointView).progressBar.visibility = View.GONE
                    }

                    // A failure of any of the three requests lands here. The list adapters are
                    // left unchanged, so lists from a previous load stay on screen.
                    override fun onError(e: Throwable) {
                        (view as LoyaltyPointView).stopRefreshing()
                        (view as LoyaltyPointView).showLoadError(R.string.member_loyalty_point_dialog_error)
                        (view as LoyaltyPointView).progressBar.visibility = View.GONE
                    }
                })
        )
    }
}
