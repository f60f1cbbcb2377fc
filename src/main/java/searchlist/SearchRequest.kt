package searchlist

import listing.OrderTypeOption
import searchfilter.SearchCondition

/** The search the results screen shows: its keyword, order and conditions. */
class SearchRequest(
    var keyword: String = "",
    var order: OrderTypeOption? = null,
    var condition: SearchCondition? = null,
) {
    /** The order, as the order sheet sets it. */
    var orderBy: OrderTypeOption?
        get() = order
        set(value) {
            order = value
        }
}
