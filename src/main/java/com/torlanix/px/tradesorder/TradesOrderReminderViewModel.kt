package com.torlanix.px.tradesorder

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.ui.tradesorder.LoadingState
import app.ui.tradesorder.ProgressWrapper
import app.ui.tradesorder.RelatedCategoryItem
import app.ui.tradesorder.ReminderState
import com.torlanix.R
import com.torlanix.data.model.brivanor.ShippingStatusData
import config.NyConfig
import kotlinx.coroutines.launch
import ui.observers.EventLiveData

/**
 * The order reminder's content, built from the member's orders by shipping state, and the user's
 * last action on it.
 */
class TradesOrderReminderViewModel(application: Application) : AndroidViewModel(application) {

    /** The last action taken on the reminder; its value is null until the user acts. */
    data class ReminderEvent(val value: ReminderState?)

    val reminderEvent = MutableLiveData(ReminderEvent(null))

    /** Each new action, once. */
    val actionEvent = EventLiveData<ReminderState>()

    /** Set when the host screen comes back, so the last action is applied again. */
    val resumeEvent = EventLiveData<Unit>()

    /** Whether the member has orders that are not delivered yet. */
    val hasOrders = MutableLiveData<Boolean>()
    val serviceLink = MutableLiveData<RelatedCategoryItem>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val description = MutableLiveData<CharSequence?>()
    val note = MutableLiveData<String?>()
    val progress = MutableLiveData<List<ProgressWrapper>>()
    val linkAction = MutableLiveData<LoadingState.ReminderLinkAction>()

    val isDismissed: Boolean
        get() = reminderEvent.value?.value?.action == ReminderAction.Dismiss

    /** Records an action; the same action twice in a row is recorded once. */
    fun setAction(action: ReminderAction) {
        val state = ReminderState(action, action != ReminderAction.Dismiss)
        if (reminderEvent.value?.value == state) {
            return
        }
        reminderEvent.value = ReminderEvent(state)
        serviceLink.value = serviceLinkItem(action == ReminderAction.Expand)
        actionEvent.setValue(state)
    }

    /** Loads the member's shipping states again; a failed call keeps what is shown. */
    fun refresh() {
        viewModelScope.launch {
            val data = try {
                WebApiClient.webApiService.getShippingStatusForUser(NyConfig.getShopId()).body()?.Data
            } catch (e: Exception) {
                null
            }
            if (data != null) {
                show(data)
            }
        }
    }

    private fun show(data: ShippingStatusData) {
        val app = getApplication<Application>()
        val waiting = data.WaitingToShipping
        val shipping = data.Shipping
        val arrived = data.Arrived
        val latest = when {
            shipping > 0 -> 1
            waiting > 0 -> 0
            else -> 2
        }
        val steps = listOf(
            Triple(R.string.trades_order_reminder_preparing, waiting, "WaitingToShipping"),
            Triple(R.string.trades_order_reminder_shipping, shipping, "Shipping"),
            Triple(R.string.trades_order_reminder_arrived, arrived, "Arrived"),
        )
        title.value = app.getString(R.string.trades_order_reminder_title, waiting + shipping)
        subtitle.value = app.getString(steps[latest].first)
        description.value = app.getString(R.string.trades_order_reminder_description, waiting, shipping, arrived)
        note.value = app.getString(R.string.trades_order_reminder_note)
        progress.value = steps.mapIndexed { index, (name, count, status) ->
            ProgressWrapper(
                app.getString(name),
                app.getString(R.string.trades_order_reminder_count, count),
                null,
                status,
                index == latest
            )
        }
        linkAction.value = LoadingState.ReminderLinkAction(
            app.getString(R.string.trades_order_reminder_link_title),
            app.getString(R.string.trades_order_reminder_link_label),
            "${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/V2/TradesOrder/TradesOrderList"
        )
        serviceLink.value = serviceLinkItem(reminderEvent.value?.value?.action == ReminderAction.Expand)
        hasOrders.value = waiting + shipping > 0
    }

    private fun serviceLinkItem(isExpanded: Boolean) = RelatedCategoryItem(
        isExpanded,
        getApplication<Application>().getString(R.string.trades_order_reminder_service),
        true
    )
}
