package coupondetail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponService

/** Where the coupon of a detail screen is to be used; observers of useType follow the choice. */
class CouponUseTypeSelector(val hostContext: Context, val coupon: Coupon) {

    private val selected = MutableLiveData<CouponService.UseType>()

    val useType: LiveData<CouponService.UseType>
        get() = selected

    fun selectUseType(type: CouponService.UseType) {
        selected.value = type
    }
}
