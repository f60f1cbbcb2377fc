package searchrepo

import com.torlanix.category.SalePageOrderType
import listing.OrderTypeOption

/** The sort orders a search can use; the first is the default. */
class OrderListProvider {
    fun getOrders(): List<OrderTypeOption> = listOf(
        SalePageOrderType.n,
        SalePageOrderType.h,
        SalePageOrderType.l,
    )
}
