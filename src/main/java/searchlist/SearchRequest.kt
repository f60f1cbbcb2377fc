package searchlist

import com.torlanix.category.OrderByType
import com.torlanix.category.SalePageOrderType
import listing.OrderTypeOption
import searchfilter.SearchCondition

/** The search the results screen shows: its keyword, order and conditions. */
class SearchRequest(
    var keyword: String = "",
    var order: OrderTypeOption? = null,
    var condition: SearchCondition? = null,
) {
    /** The order as the order sheet names it: the same order as [order]. */
    var orderBy: OrderByType?
        get() = OrderByType.values().firstOrNull { it.orderType == order?.getOrderType() }
        set(value) {
            order = SalePageOrderType.getByOrderType(value?.orderType)
        }
}
