package com.torlanix.module.coupon.ui.view.ticket

/** How a ticket's action button looks: filled, filled and off, or a plain hint. */
enum class TicketButtonStyle {
    Solid,
    SolidDisable,
    ActionHint,
}
