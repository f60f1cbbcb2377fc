package com.torlanix.data.model.cms.model.data

import java.util.Date

/**
 * The member's open catering orders and reservations.
 */
data class CmsCateringReservationOrders(
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val isModuleEnable: Boolean = false,
    val orders: List<Order?> = emptyList(),
) {
    /**
     * serviceType: Reservation or TakeoutOrDelivery; type: Takeout or Delivery; state: the order's
     * or reservation's state.
     */
    data class Order(
        val id: String? = null,
        val displayId: String? = null,
        val serviceType: String? = null,
        val type: String? = null,
        val state: String? = null,
        val isToday: Boolean? = null,
        val dateTime: Timestamp? = null,
        val numberOfPeople: Int? = null,
        val storeName: String? = null,
        val storeAddress: String? = null,
        val storeImageLink: String? = null,
        val brandName: String? = null,
    )

    /**
     * A point in time in epoch milliseconds.
     */
    data class Timestamp(val time: Long) {
        fun toDate(): Date = Date(time)
    }
}
