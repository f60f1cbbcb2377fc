package com.torlanix.px.tradesorder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.ui.tradesorder.LoadingState
import app.ui.tradesorder.ReminderClickListener
import app.ui.tradesorder.ReminderObserver
import app.ui.tradesorder.ReminderRunnable
import app.ui.tradesorder.TradesOrderReminderObserver
import app.views.TradesOrderReminderBinding
import com.google.android.exoplayer2.video.DeferredAction

/**
 * The order reminder on the shop's home page: a bar that shows how many orders are on their way
 * and, when tapped, a card with their progress. The reminder hides once every order has arrived
 * or the user closes it. It follows [owner]'s lifecycle.
 */
class TradesOrderReminderController(
    val activity: FragmentActivity,
    val binding: TradesOrderReminderBinding,
    owner: LifecycleOwner = activity,
) {
    /** True while the bar or the card is moving, so a tap meanwhile starts nothing. */
    var isAnimating = false

    private val viewModel = ViewModelProvider(activity)[TradesOrderReminderViewModel::class.java]

    /** An action that arrives while the reminder moves is applied, but not reloaded. */
    val shouldRefresh: Boolean
        get() = !isAnimating

    /** The reminder's link button, once loaded. */
    val loadingState: LoadingState?
        get() = viewModel.linkAction.value

    init {
        binding.reminderBar.setOnClickListener(ReminderClickListener(this, 1))
        binding.collapseButton.setOnClickListener(ReminderClickListener(this, 0))
        binding.orderListButton.setOnClickListener(ReminderClickListener(this, 2))
        binding.confirmButton.setOnClickListener(ReminderClickListener(this, 3))

        TradesOrderReminderObserver.observeReminder(this, 0, viewModel.actionEvent, owner)
        viewModel.serviceLink.observe(owner, ReminderObserver(this, 1))
        viewModel.title.observe(owner, ReminderObserver(this, 2))
        viewModel.subtitle.observe(owner, ReminderObserver(this, 3))
        viewModel.description.observe(owner, ReminderObserver(this, 4))
        viewModel.note.observe(owner, ReminderObserver(this, 5))
        viewModel.progress.observe(owner, ReminderObserver(this, 6))
        viewModel.linkAction.observe(owner, ReminderObserver(this, 7))
        TradesOrderReminderObserver.observeReminder(this, 8, viewModel.resumeEvent, owner)
        viewModel.hasOrders.observe(owner) { hasOrders ->
            if (!hasOrders || viewModel.isDismissed) {
                binding.reminderBar.visibility = View.GONE
                binding.expandedCard.visibility = View.GONE
            } else if (binding.reminderBar.visibility == View.GONE &&
                binding.expandedCard.visibility == View.GONE
            ) {
                reveal()
            }
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(resumed: LifecycleOwner) {
                viewModel.resumeEvent.setValue(Unit)
            }
        })
        viewModel.refresh()
    }

    fun viewModel(): TradesOrderReminderViewModel = viewModel

    /** Expand opens the card at once; Collapse and Dismiss are shown by [hide]. */
    fun performAction(action: ReminderAction) {
        if (action == ReminderAction.Expand) {
            binding.reminderBar.visibility = View.GONE
            binding.expandedCard.translationY = 0f
            binding.expandedCard.visibility = View.VISIBLE
        }
        viewModel.setAction(action)
    }

    /** Shows the bar and slides it up into place. */
    fun show() {
        binding.reminderBar.visibility = View.VISIBLE
        binding.reminderBar.post(ReminderRunnable(this, 2))
    }

    /**
     * Slides the card away; the bar comes back unless the reminder was closed or no order is on
     * its way any more.
     */
    fun hide() {
        if (isAnimating) {
            return
        }
        isAnimating = true
        binding.expandedCard.post(DeferredAction(this) {
            if (viewModel.isDismissed || viewModel.hasOrders.value != true) {
                binding.reminderBar.visibility = View.GONE
            } else if (binding.reminderBar.visibility != View.VISIBLE) {
                reveal()
            }
        })
    }

    /** Lays the bar out unseen, pushes it below its place, then slides it up. */
    private fun reveal() {
        binding.reminderBar.visibility = View.INVISIBLE
        binding.reminderBar.post(ReminderRunnable(this, 1))
    }

    fun track(event: String) {
        AnalyticsTracker.getInstance().trackEvent(event)
    }
}
