package app.brivanor.items

import app.brivanor.BrivaNorItem

/** The member's orders by shipping state: waiting to ship, on the way, delivered. */
data class DeliveryCountsItem(
    val preShipmentCount: Int,
    val sendingCount: Int,
    val completedCount: Int,
) : BrivaNorItem
