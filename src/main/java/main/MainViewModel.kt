package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiReturnCode
import app.navigation2.ReminderState
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.php.PhpCouponList
import config.AppConfig
import crash.CrashReporter
import io.reactivex.disposables.CompositeDisposable

/**
 * The shop coupons of one list ("list": on offer, "taken": the member's), loaded from the shop;
 * taking a coupon reloads the list.
 */
class MainViewModel : ViewModel() {

    /** The last list loaded; null after a failed load. */
    val couponList = MutableLiveData<PhpCouponList?>()

    /** The server's answer to the last take: its message, or null when the coupon was taken. */
    val takeFailure = MutableLiveData<String?>()

    private var type = "list"
    private val disposables = CompositeDisposable()

    fun load(type: String) {
        this.type = type
        reload()
    }

    fun reload() {
        disposables.add(
            TorlaNixApiClientV2.couponService.getCouponList(AppConfig.AppSettingsInstance.getShopId(), type)
                .compose(ReminderState())
                .subscribe({ couponList.value = it }, { error ->
                    CrashReporter.report(error)
                    couponList.value = null
                })
        )
    }

    fun takeCoupon(couponId: Int) {
        disposables.add(
            TorlaNixApiClientV2.couponService.takeCoupon(AppConfig.AppSettingsInstance.getShopId(), couponId)
                .compose(ReminderState())
                .subscribe({ result ->
                    val taken = ApiReturnCode.from(result.returnCode) == ApiReturnCode.API0001
                    takeFailure.value = if (taken) null else result.message.orEmpty()
                    reload()
                }, { error ->
                    CrashReporter.report(error)
                    takeFailure.value = error.message.orEmpty()
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
