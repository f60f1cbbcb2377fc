/*
 * Holds one step of an order's progress timeline for display, flagging the latest step.
 */
package app.ui.tradesorder

import com.torlanix.data.model.gson.TorlanixDate

data class ProgressWrapper(
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean
)
