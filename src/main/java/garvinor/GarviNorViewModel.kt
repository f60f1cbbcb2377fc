package garvinor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import y6.RetailStoreServiceType
import java.math.BigDecimal

/**
 * The floating cart hint: shown while the cart holds something, with the cart's total. A tap
 * goes to the cart, or, for a retail-store service type, offers the quick checkout.
 */
class GarviNorViewModel : ViewModel() {

    enum class CartAction {
        GoToCart,
        QuickCheckout,
    }

    /** The service type of the page the hint sits on; null until the page sets it. */
    var serviceType: RetailStoreServiceType? = null

    /** False while a price request is running, so only one runs at a time. */
    var shouldFetchPrice = true

    val shouldShowState = MutableLiveData<Boolean>()
    val priceState = MutableLiveData<BigDecimal?>()
    val actionState = MutableLiveData<CartAction?>()
    val quickCheckoutState = MutableLiveData<RecommendType?>()
    private val cartRoute = MutableLiveData<CartRouteState>()

    fun routeState(): LiveData<CartRouteState> = cartRoute

    fun onHintClicked() {
        val type = serviceType ?: RetailStoreServiceType.Unknown
        when (actionState.value) {
            CartAction.QuickCheckout -> quickCheckoutState.value = RecommendType(type)
            else -> cartRoute.value = CartRouteState(if (type == RetailStoreServiceType.Unknown) null else type.value)
        }
    }
}
