package com.torlanix.data.model.catering

/**
 * A catering service: table reservation, or takeout / delivery; value is its id in the CMS.
 */
enum class CateringServiceType(val value: String) {
    TableReservation("TableReservation"), TakeoutOrDelivery("TakeoutOrDelivery");

    companion object {
        @JvmStatic
        fun from(value: String?): CateringServiceType? = values().firstOrNull { it.value == value }
    }
}
