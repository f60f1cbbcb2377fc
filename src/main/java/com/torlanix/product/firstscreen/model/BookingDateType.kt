package com.torlanix.product.firstscreen.model

/** How a product's pickup date can be booked: within a date range, or from some days ahead. */
enum class BookingDateType {
    RANGE,
    EARLY
}
