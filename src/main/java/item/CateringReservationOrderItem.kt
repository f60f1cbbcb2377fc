package item

/**
 * One catering order or reservation as its card shows it: texts ready to show, the state icon
 * (none when null) and the page it opens (jumpTo).
 */
data class CateringReservationOrderItem(
    val orderId: String?,
    val serviceType: String?,
    val orderState: String?,
    val orderStateName: String,
    val month: String,
    val dayOfMonth: String,
    val desc: String,
    val storeName: String,
    val storeAddress: String,
    val storeImageLink: String?,
    val brandName: String?,
    val stateIconRes: Int?,
    val jumpTo: String,
)
