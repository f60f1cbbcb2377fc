/*
 * Shows a delivery-counts list row with waiting-for-shipping, shipping and delivered counts and an
 * orders button. All seven child views are looked up once when the holder is built and wrapped in
 * a DeliveryStatusBinding, and construction fails if any of them is absent. bind3 then writes each
 * count through bindCount and themes the button, while bindCount picks the text color from whether
 * the count is positive.
 */
package app.brivanor.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.zenmetix.BrivaNorViewHolder
import app.brivanor.BrivaNorItem
import app.brivanor.items.DeliveryCountsItem
import app.views.DeliveryStatusBinding

import app.bootstrap.IdRes2
import app.bootstrap.ColorResources

import theme.ThemeManager

@StabilityInferred(parameters = 0)
class DeliveryStatusViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    /**
     * The checks are nested so they stop at the first null, and id is reassigned before each
     * lookup. When the block falls through, id therefore names the view that was missing, which
     * the error message reports.
     */
    val binding: DeliveryStatusBinding = run {
        var id = IdRes2.delivery_count
        val deliveryCount = ViewBindings.findChildViewById<TextView>(itemView, id)
        if (deliveryCount != null) {
            id = IdRes2.delivery_title
            val deliveryTitle = ViewBindings.findChildViewById<TextView>(itemView, id)
            if (deliveryTitle != null) {
                id = IdRes2.shipping_count
                val shippingCount = ViewBindings.findChildViewById<TextView>(itemView, id)
                if (shippingCount != null) {
                    id = IdRes2.shipping_title
                    val shippingTitle = ViewBindings.findChildViewById<TextView>(itemView, id)
                    if (shippingTitle != null) {
                        id = IdRes2.trades_order_btn
                        val tradesOrderBtn = ViewBindings.findChildViewById<Button>(itemView, id)
                        if (tradesOrderBtn != null) {
                            id = IdRes2.wait_for_shipping_count
                            val waitForShippingCount = ViewBindings.findChildViewById<TextView>(itemView, id)
                            if (waitForShippingCount != null) {
                                id = IdRes2.wait_for_shipping_title
                                val waitForShippingTitle = ViewBindings.findChildViewById<TextView>(itemView, id)
                                if (waitForShippingTitle != null) {
                                    return@run DeliveryStatusBinding(
                                            itemView as ConstraintLayout,
                                            deliveryCount,
                                            deliveryTitle,
                                            shippingCount,
                                            shippingTitle,
                                            tradesOrderBtn,
                                            waitForShippingCount,
                                            waitForShippingTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first child view that could not be found
        val resourceName = itemView.resources.getResourceName(id)
        // This is reached only when some lookup returned null, so a holder that was built
        // successfully always has all its views.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val context: Context = itemView.context

    override fun bind3(data: BrivaNorItem, position: Int) {
        // Items of any other type return early and leave the row showing whatever it was last
        // bound with.
        if (data !is DeliveryCountsItem) { return }
        // 待出貨
        bindCount(binding.waitForShippingCount, data.preShipmentCount)
        // 配送中
        bindCount(binding.shippingCount, data.sendingCount)
        // The completed count goes into the delivery column.
        bindCount(binding.deliveryCount, data.completedCount)

        binding.tradesOrderBtn.apply {
            ThemeManager.getInstance().applyButtonStyle(this)
            // The listener is given this holder rather than the button.
            setOnClickListener(LineBindingCancelClickListener(this@DeliveryStatusViewHolder))
        }
    }

    /**
     * For example, a count of 3 shows "3" in the theme color, and a count of 0 shows "0" in black.
     * The black branch is needed because a recycled view may still carry the theme color from an
     * earlier bind.
     */
    fun bindCount(view: TextView, count: Int) {
        view.text = count.toString()
        if (count > 0) {
            val color = ThemeManager.getInstance().getThemeColor()
            view.setTextColor(color)
        } else {
            view.setTextColor(view.context.getColor(ColorResources.cms_color_black))
        }
    }
}
