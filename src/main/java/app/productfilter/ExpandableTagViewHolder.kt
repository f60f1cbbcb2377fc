/*
 * Shows a tag group as chips and, when the group has more than TAG_LIMIT tags or is marked
 * expandable, shows a more/less row that switches between the first TAG_LIMIT tags and the full
 * list. bind copies the incoming TagGroupItem into state, and the tag click callback and the
 * collapse logic read from it later. While the view is attached, a scroll listener keeps
 * visibleRect up to date. updateExpandState compares visibleRect's top against the height recorded
 * on expansion to choose between collapsing through the scroll animator and collapsing at once and
 * scrolling the list back to this item.
 */
package app.productfilter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animator.AnimatorProvider
import app.bootstrap.R
import clicklistener.ClickListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import filterevents.FilterEvents
import product.tag.FilterTagAdapter
import filterwrapper.FilterItem
import viewfinder.ViewFinder.find

/**
 * Number of tags shown while a group is collapsed, and the tag count above which the more/less row
 * appears.
 */
private const val TAG_LIMIT = 10

class ExpandableTagViewHolder(
        itemView: View, val listener: FilterEvents.TagClickListener) : FilterViewHolder(itemView) {

    val titleView by find<View>(itemView, R.id.product_filter_tag_group_title)

    val chipGroup by find<View>(itemView, R.id.product_filter_tag_chip_group)

    /**
     * All chip content goes through this adapter's setTags, whether it is the full list or the
     * first TAG_LIMIT tags.
     */
    val tagAdapter = FilterTagAdapter(chipGroup as ChipGroup)

    val moreLayout by find<View>(itemView, R.id.product_filter_tag_more_layout)

    val moreIcon by find<View>(itemView, R.id.product_filter_tag_group_more_icon)

    val moreText by find<View>(itemView, R.id.product_filter_tag_group_more_text)

    val divider by find<View>(itemView, R.id.product_filter_tag_group_divider)

    /**
     * Empty placeholder until the first bind; the click callback and the collapse logic read
     * groupId, tags, expanded and height from whichever item was bound last.
     */
    var state = FilterItem.TagGroupItem("", "", emptyList(), false)

    /**
     * Visible part of itemView in its own coordinates, refreshed on every scroll by
     * ScrollChangedListener; a top above 0 means the top of the row is scrolled off.
     */
    var visibleRect = Rect()

    init {
        val scrollListener = ScrollChangedListener(itemView, this)

        // The scroll listener is registered only while attached, so a detached holder is not
        // updated from a view tree it has left.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })

        // Reports the tag's selection flipped, along with the group id of the item bound at click
        // time rather than at setup.
        tagAdapter.onTagClick = { tag ->
            listener.onExpandableTagClick(state.groupId, tag.tagId, tag.tagName, !tag.isSelected)
        }
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper is FilterItem.TagGroupItem) {

            if (wrapper.hideDivider) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }

            state = wrapper
            (titleView as TextView).text = wrapper.title

            // Example: 8 tags that are not expandable show all 8 chips and no row; 12 tags always
            // show the row, even when collapsed.
            if (wrapper.tags.size <= TAG_LIMIT && !wrapper.expandable) {
                tagAdapter.setTags(state.tags)
                moreLayoutView().visibility = View.GONE
            } else {
                moreLayoutView().visibility = View.VISIBLE

                if (state.expanded) {
                    (moreText as TextView).text = itemView.context.getString(R.string.product_filter_show_less)

                    // Height of the tag area without the row, taken from the last measure pass;
                    // updateExpandState later compares visibleRect.top against it.
                    state.height = itemView.measuredHeight - moreLayoutView().measuredHeight

                    // The full list is set inside the animator callback so the growth runs with
                    // the animation; without an animator it runs at once.
                    runAfterScrollAnimation(true) {
                        tagAdapter.setTags(state.tags)
                        rotateMoreIcon(true, 180F)
                    }
                } else {
                    updateExpandState(false)
                }

                // Reattached on every bind that shows the row, so the click acts on the holder's
                // current state.
                moreLayoutView().setOnClickListener(ClickListener(this))
            }
        }
    }

    /**
     * Runs function through the animator found for itemView when animate is true and one exists;
     * otherwise it runs immediately.
     */
    fun runAfterScrollAnimation(animate: Boolean, function: () -> Unit) {
        val animationRequest = AnimatorProvider.from(itemView)
        if (animate && animationRequest != null) {

            // Only hand over the list when it is already at its maximum height
            val recyclerView = findRecyclerView(itemView).run view@{
                return@view if (this == null ||
                        measuredHeight != maxHeight) {
                    null
                } else this
            }

            animationRequest.animate(function, itemView as? ViewGroup, recyclerView)
        } else function()
    }

    /**
     * Sets the label to show-more, then collapses to the first TAG_LIMIT tags. Example: visible
     * top 300 with height 500 means part of the tag area is still on screen, so the collapse goes
     * through the animator; with top 600 the tag area is fully scrolled off, so it collapses at
     * once and scrolls back to this row.
     */
    fun updateExpandState(animate: Boolean) {
        (moreText as TextView).text =
                itemView.context.getString(R.string.product_filter_show_more)

        if (visibleRect.top < state.height) {
            runAfterScrollAnimation(animate) {
                showLimitedTags(animate)
            }
        } else {
            showLimitedTags(animate)

            findRecyclerView(itemView)?.run {
                val position = getChildAdapterPosition(itemView)
                // Posted so the scroll runs on a later message loop turn, after the collapse has
                // been applied.
                post(androidx.core.content.res.ScrollToPositionRunnable(this, position))
            }
        }
    }

    /**
     * Example: 7 tags give end 7 and all are shown; 25 tags give end 10.
     */
    fun showLimitedTags(animate: Boolean) {
        val size = state.tags.size
        val end = if (TAG_LIMIT > size) size else TAG_LIMIT
        val subList = state.tags.subList(0, end)

        tagAdapter.setTags(subList)

        rotateMoreIcon(animate, 0F)
    }

    /**
     * Walks the parent chain recursively and returns null when it reaches a non-View parent or a
     * null parent (a detached view) without finding a MaxHeightRecyclerView.
     */
    fun findRecyclerView(view: View): MaxHeightRecyclerView? {
        val parent = view.parent

        return if (parent is MaxHeightRecyclerView) {
            parent
        } else if (parent is View) {
            findRecyclerView(parent)
        } else {
            null
        }
    }

    fun moreLayoutView(): ConstraintLayout = moreLayout as ConstraintLayout

    fun rotateMoreIcon(animate: Boolean, rotation: Float) {
        // 250 ms when animated; a duration of 0 makes the icon jump straight to the target angle.
        val duration = if (animate) 250L else 0L

        (moreIcon as TextView).animate()
                .rotation(rotation)
                .setDuration(duration)
                .start()
    }
}
