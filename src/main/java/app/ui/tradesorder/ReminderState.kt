package app.ui.tradesorder

import com.torlanix.px.tradesorder.ReminderAction

/**
 * The reminder after the user's last action: the action, and whether the reminder is still shown.
 */
data class ReminderState(
    val action: ReminderAction,
    val isVisible: Boolean,
)
