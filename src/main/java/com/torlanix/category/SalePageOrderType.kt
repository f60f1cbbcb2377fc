/*
 * Sort orders for the list, each pairing the order string sent to the presenter with the string
 * resource used as the order button label.
 */
package com.torlanix.category

import androidx.annotation.StringRes
import listing.OrderTypeOption
import res.R

enum class SalePageOrderType(
    private val orderType: String,
    @StringRes private val resourceId: Int
) : OrderTypeOption {
    c("Curator", R.string.salepage_order_c),
    n("Newest", R.string.search_order_n),

    s("Sales", R.string.salepage_order_s),
    p("PageView", R.string.salepage_order_p),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l);

    override fun getOrderType(): String = orderType
    override fun getResourceId(): Int = resourceId

    companion object {
        @JvmStatic
        fun getByOrderType(orderVal: String?): OrderTypeOption? {
            for (entry in values()) {
                if (entry.getOrderType().equals(orderVal, ignoreCase = true)) {
                    return entry
                }
            }
            return null
        }
    }
}
