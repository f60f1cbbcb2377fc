package com.torlanix.px.tradesorder

/**
 * What the user did with the order reminder: opened the progress card, folded it back into the
 * bar, or closed the reminder.
 */
enum class ReminderAction {
    Expand,
    Collapse,
    Dismiss,
}
