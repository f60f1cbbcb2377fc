package com.torlanix.module.coupon.ui.history

import api.ApiReturnCode
import app.coupon.history.CouponHistoryPresenter
import app.coupon.history.CouponHistoryView
import app.coupon.history.CouponLocationNameJoiner
import app.coupon.history.model.CouponHistoryCouponItem
import app.coupon.history.model.CouponHistoryFooterItem
import app.coupon.history.model.CouponHistoryItem
import app.data.item.ItemData
import app.navigation2.ReminderState
import com.torlanix.base.api.TorlaNixApiClientV2
import config.AppConfig
import crash.CrashReporter
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the member's used and expired e-coupons together with the shop's stores, so that a coupon
 * used at a store shows the store's name, and lays them out as the history's rows.
 */
class CouponHistoryPresenterImpl(
    private val view: CouponHistoryView,
    @JvmField val navigator: Navigator,
) : CouponHistoryPresenter {

    /** Opens a coupon page by its route path and tab. */
    fun interface Navigator {
        fun navigate(stopByScheme: String, tab: String?)
    }

    private val disposables = CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    override fun loadHistory() {
        val shopId = AppConfig.AppSettingsInstance.getShopId()
        val locations = TorlaNixApiClientV2.webApiService.getLocationList(shopId).map { it.datum ?: ArrayList() }
        val coupons = TorlaNixApiClientV2.cyteRoService.getMemberCyteRoHistory(shopId).flatMap { root ->
            if (ApiReturnCode.from(root.returnCode) == ApiReturnCode.API0001) {
                Flowable.just(root.datum ?: emptyList<ItemData>())
            } else {
                Flowable.error(IllegalStateException(root.message))
            }
        }
        view.showLoading()
        disposables.add(
            Flowable.zip(locations, coupons, CouponLocationNameJoiner.instance)
                .compose(ReminderState())
                .subscribe({ history ->
                    view.hideLoading()
                    view.showItems(rows(history))
                }, { error ->
                    CrashReporter.report(error)
                    view.hideLoading()
                    view.showMessage(error.message)
                })
        )
    }

    override fun stop() {
        disposables.clear()
    }

    /** Each coupon, a line between two coupons, and the footer with the load time; no rows for none. */
    private fun rows(history: List<ItemData>): List<CouponHistoryItem> {
        if (history.isEmpty()) return emptyList()
        val rows = ArrayList<CouponHistoryItem>()
        history.forEachIndexed { index, coupon ->
            if (index > 0) rows.add(CouponHistoryItem(CouponHistoryItem.TYPE_LINE))
            rows.add(CouponHistoryCouponItem(coupon))
        }
        rows.add(CouponHistoryFooterItem(System.currentTimeMillis()))
        return rows
    }
}
