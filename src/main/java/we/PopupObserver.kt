package we

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.bootstrap.IdRes2
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.quickcheckout.QuickCheckoutInfo
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoViewModel
import sd.PopupEvent
import java.math.BigDecimal

/**
 * Draws one of the quick checkout view model's streams into the popup; code names the stream (the
 * numbers the popup registers them with) and so the type of its values.
 */
class PopupObserver(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val code: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = popup.binding
        val root = binding.rootLayout
        when (code) {
            0 -> popup.handleAction(value as QuickCheckoutOrderInfoViewModel.Action)
            1 -> popup.handleEvent(PopupEvent.Redirect, value as String?)
            2 -> {
                val tip = value as String?
                binding.includedBinding.rootView.isVisible = !tip.isNullOrEmpty()
                binding.includedBinding.bottomRightBubbleHintMessage.text = tip
            }
            3 -> {
                val gift = value as String?
                root.findViewById<TextView>(IdRes2.products_info).apply {
                    isVisible = !gift.isNullOrEmpty()
                    text = gift
                }
            }
            4 -> {
                val coupon = value as QuickCheckoutOrderInfoViewModel.Discount?
                binding.detailGroup.isVisible = coupon != null
                if (coupon != null) {
                    root.findViewById<TextView>(IdRes2.coupon_title).text = coupon.title
                    popup.setRedTextColor(discount(binding.nameText, coupon.amount))
                }
            }
            5 -> {
                val products = value as List<QuickCheckoutInfo.Product>
                binding.loadingLayout.removeAllViews()
                products.forEach { product ->
                    val row = TextView(root.context)
                    val name = listOfNotNull(product.Title, product.SkuPropertyName?.takeIf { it.isNotBlank() }).joinToString(" ")
                    popup.formatPrice(row, product.Price, true)
                    row.text = root.context.getString(R.string.quick_checkout_product_row, name, product.Qty, row.text)
                    binding.loadingLayout.addView(row)
                }
                binding.footerText.text = root.context.getString(R.string.quick_checkout_products_count, products.sumOf { it.Qty })
            }
            6 -> {
                val order = value as QuickCheckoutInfo.Order
                popup.formatPrice(binding.reviewText, order.TotalPrice, true)
                val promotion = order.PromotionDiscount ?: BigDecimal.ZERO
                binding.extraGroup.isVisible = promotion.signum() != 0
                binding.extraText.text = order.PromotionTitle
                popup.setRedTextColor(discount(binding.hintText, promotion))
                popup.setRedTextColor(popup.formatPrice(binding.rateText, order.TotalPayment, true))
            }
            7 -> {
                val delivery = value as QuickCheckoutInfo.Order
                binding.labelText.text = delivery.PayTypeName
                binding.priceText.text = delivery.Recipient?.Name
                binding.discountText.text = delivery.Recipient?.Phone
                binding.moreText.text = delivery.Recipient?.Address
            }
            8 -> {
                val fee = value as QuickCheckoutInfo.Order
                popup.formatPrice(binding.originalPriceText, fee.ShippingFee, true)
                val discount = fee.ShippingFeeDiscount ?: BigDecimal.ZERO
                binding.shippingGroup.isVisible = discount.signum() != 0
                popup.setRedTextColor(discount(binding.shippingText, discount))
            }
            9 -> {
                val hint = value as String?
                binding.titleText.isVisible = !hint.isNullOrEmpty()
                binding.titleText.text = hint
            }
            10 -> {
                val loading = value as Boolean
                binding.progressBar.isVisible = loading
                root.findViewById<NestedScrollView>(IdRes2.order_info_scroll_view).visibility =
                    if (loading) View.INVISIBLE else View.VISIBLE
            }
            11 -> {
                val reloading = value as Boolean
                binding.progressBar.isVisible = reloading
                binding.detailText.isEnabled = !reloading
            }
            12 -> popup.dismiss()
            13 -> binding.sectionGroup.isVisible = value as Boolean
            14 -> root.findViewById<NestedScrollView>(IdRes2.order_info_scroll_view).isVisible = value as Boolean
            15 -> {
                popup.handleAction(QuickCheckoutOrderInfoViewModel.Action.GoToHome)
                popup.dismiss()
            }
            16 -> popup.handleAction(QuickCheckoutOrderInfoViewModel.Action.GoToShoppingCart)
            17 -> {
                popup.handleAction(QuickCheckoutOrderInfoViewModel.Action.SelectRetailStore)
                popup.dismiss()
            }
            else -> {
                val error = value as QuickCheckoutOrderInfoViewModel.ErrorState?
                binding.bottomGroup.isVisible = error != null
                root.findViewById<TextView>(IdRes2.error_message).text = error?.message
                if (error != null) {
                    binding.sectionGroup.isVisible = false
                }
            }
        }
    }

    /** The amount as a price taken off, e.g. "-$100". */
    private fun discount(view: TextView, amount: BigDecimal): TextView {
        popup.formatPrice(view, amount, true)
        view.text = "-" + view.text
        return view
    }
}
