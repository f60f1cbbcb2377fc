/*
 * Observer whose integer position picks which reminder data it renders, so one class is registered
 * for several streams with different value types. Each branch casts the incoming value to the type
 * it expects, which throws if the stream's type does not match, and then writes into the
 * controller's binding. Position 0 reacts to reminder state changes and may refresh the view
 * model, positions 1 to 7 fill the link, texts, progress timeline and action button, and any other
 * position replays the view model's current reminder event. Clicks are wired through
 * ReminderClickListener and TaggedClickListener, with the controller passed along.
 */
package app.ui.tradesorder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.clicks.TaggedClickListener
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.tradesorder.ReminderAction
import com.torlanix.px.tradesorder.TradesOrderReminderController
import com.torlanix.screen.ScreenType
import app.bootstrap.ContentViewModel
import core.R
import app.views.ProgressItemBinding
import date.DateFormatter
import vp.StringUtils

class ReminderObserver(
    private val controller: TradesOrderReminderController,
    private val observerPosition: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (observerPosition) {
            0 -> {
                // The cast also smart-casts event to ReminderState for the rest of this branch.
                event as ReminderState
                (controller.activity as? ContentViewModel)?.clearState()
                // Unless the reminder is being dismissed, a fully hidden reminder, with both bar
                // and card GONE, switches the activity's filter to the trades order screen.
                if (event.action != ReminderAction.Dismiss) {
                    if (controller.binding.reminderBar.visibility == View.GONE &&
                        controller.binding.expandedCard.visibility == View.GONE
                    ) {
                        (controller.activity as? ContentViewModel)
                            ?.setFilter(ScreenType.TradesOrder)
                    }
                }
                val isContentViewModel = controller.activity is ContentViewModel
                // This checks != VISIBLE rather than == GONE, so an INVISIBLE bar or card also
                // counts as hidden. In that case the method stops before any refresh and hides the
                // reminder only if the state says it should not be visible.
                if (isContentViewModel && (controller.binding.reminderBar.visibility != View.VISIBLE &&
                                controller.binding.expandedCard.visibility != View.VISIBLE)
                ) {
                    if (!event.isVisible) {
                        controller.hide()
                    }
                    return
                }
                // The state's action is applied and the view model reloaded only when the
                // controller allows refreshing.
                if (controller.shouldRefresh) {
                    controller.performAction(event.action)
                    controller.viewModel().refresh()
                }
            }
            1 -> {
                event as RelatedCategoryItem
                // When expanded, the link text shows with a close icon wired to position 4
                // (dismiss); when collapsed, the hint shows with a top icon wired to position 5
                // (expand).
                if (event.isExpanded) {
                    controller.binding.collapsedHint.visibility = View.GONE
                    controller.binding.serviceLinkText.visibility = View.VISIBLE
                    val outStr = event.text
                    controller.binding.serviceLinkText.text = outStr
                    controller.binding.toggleIcon.text =
                        controller.activity.getString(R.string.icon_common_close)
                    controller.binding.toggleIcon.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            4
                        )
                    )
                } else {
                    controller.binding.collapsedHint.visibility = View.VISIBLE
                    // INVISIBLE keeps the link text's space in the layout while the hint is shown.
                    controller.binding.serviceLinkText.visibility = View.INVISIBLE
                    controller.binding.toggleIcon.text =
                        controller.activity.getString(R.string.icon_common_top)
                    controller.binding.toggleIcon.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            5
                        )
                    )
                }
                // Position 6 falls into the click listener's else branch and opens the
                // customer-service tab. Clearing the listener otherwise stops a listener set by an
                // earlier event from staying active.
                if (event.hasLink) {
                    controller.binding.serviceLinkText.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            6
                        )
                    )
                } else {
                    controller.binding.serviceLinkText.setOnClickListener(null)
                }
            }
            2 -> {
                event as String?
                controller.binding.titleText.text = event
                controller.binding.expandedTitleText.text = event
            }
            3 -> {
                event as String?
                controller.binding.subtitleText.text = event
            }
            4 -> {
                // The value is taken as a CharSequence rather than a String, so styled text such
                // as spans is kept.
                event as CharSequence?
                controller.binding.descriptionText.text = event
            }
            5 -> {
                event as String?
                controller.binding.noteText.text = event
            }
            6 -> {
                event as List<ProgressWrapper>
                // Rows are rebuilt from scratch on each update; without clearing, every emission
                // would append another copy of the timeline.
                controller.binding.progressContainer.removeAllViews()
                // Index of the latest status, -1 when none is marked
                val currentIndex = event.indexOfFirst { it.isLatestStatus }
                event.forEachIndexed { index, progressWrapper ->
                    when (index) {
                        // The first step goes into fixed views in the main binding and is never
                        // recoloured. Its time view is written only when a time is present and
                        // otherwise keeps its current text.
                        0 -> {
                            progressWrapper.time?.let {
                                controller.binding.firstProgressTime.text = DateFormatter(it).run {
                                    showYear = false
                                    showTime = false
                                    showDayOfWeek = true
                                    this.toString()
                                }
                            }
                            controller.binding.firstProgressStatus.text = progressWrapper.mainMessage
                        }
                        else -> {
                            // Each later step gets a freshly inflated row, built without a parent
                            // and added to the container at the end.
                            val itemView = LayoutInflater.from(controller.binding.root.context)
                                .inflate(R.layout.trades_order_progress_item, null, false)
                            // These lookups throw a NullPointerException naming the missing id if
                            // the row layout lacks a required view.
                            val arrowView = ViewBindings.findChildViewById<IconTextView>(itemView, R.id.arrow)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.arrow)
                                )
                            val messageView = ViewBindings.findChildViewById<TextView>(itemView, R.id.message)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.message)
                                )
                            val statusView = ViewBindings.findChildViewById<TextView>(itemView, R.id.status)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.status)
                                )
                            val timeView = ViewBindings.findChildViewById<TextView>(itemView, R.id.time)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.time)
                                )
                            val binding = ProgressItemBinding(
                                itemView as ConstraintLayout,
                                arrowView,
                                messageView,
                                statusView,
                                timeView
                            )
                            progressWrapper.time?.let {
                                binding.time.text = DateFormatter(it).run {
                                    showYear = false
                                    showTime = false
                                    showDayOfWeek = true
                                    this.toString()
                                }
                            }
                            binding.status.text = progressWrapper.mainMessage
                            // INVISIBLE keeps the message's space in the row when there is no sub
                            // message.
                            if (StringUtils.isEmpty(progressWrapper.subMessage)) {
                                binding.message.visibility = View.INVISIBLE
                            } else {
                                binding.message.visibility = View.VISIBLE
                                binding.message.text = progressWrapper.subMessage
                            }
                            // Colouring compares each row with the latest step. For example, with
                            // four steps and the latest at index 2, row 1 is black, row 2 takes
                            // the highlight colour and row 3 gets a dimmed status. If no step is
                            // marked, currentIndex is -1 and every row takes the last branch.
                            if (index == currentIndex) {
                                val currentColor = Color.parseColor("#142280")
                                binding.time.setTextColor(currentColor)
                                binding.status.setTextColor(currentColor)
                            } else if (index < currentIndex) {
                                val color = ContextCompat.getColor(
                                        controller.binding.root.context,
                                        R.color.cms_color_black
                                )
                                binding.time.setTextColor(color)
                                binding.status.setTextColor(color)
                            } else {
                                binding.status.setTextColor(
                                    ContextCompat.getColor(
                                        controller.binding.root.context,
                                        R.color.cms_color_black_735
                                    )
                                )
                            }
                            // The last row drops its arrow, so arrows only link a step to a
                            // following one.
                            if (index == event.size - 1) {
                                binding.arrow.visibility = View.GONE
                            }
                            controller.binding.progressContainer.addView(binding.root)
                        }
                    }
                }
            }
            7 -> {
                event as LoadingState.ReminderLinkAction
                with(controller.binding.linkButton) {
                    // The button shows only when both title and label are non-empty; otherwise it
                    // is hidden with GONE.
                    if (event.title.isNotEmpty() && event.label.isNotEmpty()) {
                        visibility = View.VISIBLE
                        text = event.label
                        setOnClickListener(TaggedClickListener(controller, event))
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            else -> {
                // The incoming value is ignored. The !! throws if the reminder event holds no
                // value, while a null inner value simply skips the refresh.
                val refreshState = controller.viewModel().reminderEvent.value!!.value
                if (refreshState != null) {
                    controller.performAction(refreshState.action)
                    controller.viewModel().refresh()
                }
            }
        }
    }
}
