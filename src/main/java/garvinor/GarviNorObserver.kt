/*
 * Turns each value from GarviNorView's LiveData streams into UI work on that view. The kind number
 * is fixed per instance and picks both how the untyped value is cast and what happens next. Kind 0
 * fades the hint in or hides it, 1 writes the price text, and 2 swaps which group is visible. Kind
 * 3 tracks an event and opens the shopping cart, and every other kind opens the quick checkout
 * popup.
 */
package garvinor

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import app.bootstrap.R
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import jj.toShoppingCartActivity
import price.PriceFormatHelper
import price.PriceFormatter
import router.AppRouter
import locale.LanguageUtils
import java.math.BigDecimal
import java.text.DecimalFormat

internal class GarviNorObserver(
    private val hint: GarviNorView,
    private val kind: Int
) : Observer<Any?> {
    /**
     * A value whose type does not fit the cast for this kind throws ClassCastException. Kinds 0
     * and 3 also throw on null, because their casts are non-null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val shouldShow = value as Boolean
                if (shouldShow) {
                    ObjectAnimator.ofFloat(hint.binding.root, View.ALPHA, 0f, 1f).also {
                        it.duration = 200
                        it.interpolator = LinearInterpolator()
                        it.addListener(ShowAnimationListener(hint))
                    }.start()
                    // This runs as soon as the fade-in starts, not when the 200 ms animation ends.
                    hint.onShown?.invoke()
                } else {
                    hint.visibility = View.GONE
                }
            }
            1 -> {
                val decimal = value as BigDecimal?
                val textView = hint.binding.text
                val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val formatter = PriceFormatter(LanguageUtils.getCurrencyInfo(formatHelper.countryCodeProvider.currencyCode))
                // A null price shows as zero. For example, a price of 100 with a rate of 0.5 is
                // formatted as 50.
                val price = decimal ?: BigDecimal.ZERO
                val currencySetting = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }.countryCodeProvider
                // Converts the price with the current currency's rate before formatting
                val rate = LanguageUtils.getExchangeRate(currencySetting, currencySetting.currencyCode)
                // The DecimalFormat is cloned, so formatting here leaves the formatter's own
                // instance unchanged.
                textView.text = (formatter.decimalFormat.clone() as DecimalFormat).format(price.multiply(rate))
            }
            2 -> {
                // A null action leaves both groups as they are.
                when (value as GarviNorViewModel.CartAction?) {
                    GarviNorViewModel.CartAction.GoToCart -> {
                        hint.binding.group.visibility = View.VISIBLE
                        hint.binding.expandableContent.visibility = View.GONE
                    }
                    GarviNorViewModel.CartAction.QuickCheckout -> {
                        hint.binding.group.visibility = View.GONE
                        hint.binding.expandableContent.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
            3 -> {
                val routeState = value as CartRouteState
                hint.trackEvent(hint.context.getString(R.string.fa_sale_page_check_shopping_cart_type))
                // Without a cart id, the route meta is set up with CartRouteConfigurer before it
                // navigates.
                if (routeState.hasCartId) {
                    AppRouter.toShoppingCartActivity(ShoppingCartActivityArgs(routeState.cartId)).navigate(hint.context, null)
                } else {
                    val meta = AppRouter.toShoppingCartActivity(ShoppingCartActivityArgs(null))
                    meta.configure(CartRouteConfigurer)
                    meta.navigate(hint.context, null)
                }
            }
            else -> hint.showQuickCheckoutPopup(value as RecommendType?)
        }
    }
}
