/*
 * Shows a tag group with all of its tags as chips, a title and a divider, and never shows a
 * more/less row. A tag click reports only the group id and the tag id.
 */
package app.productfilter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.R
import com.google.android.material.chip.ChipGroup
import filterevents.FilterEvents
import product.tag.FilterTagAdapter
import filterwrapper.FilterItem
import viewfinder.ViewFinder.find

class FilterTagViewHolder(
        itemView: View,
        val listener: FilterEvents.TagClickListener) : FilterViewHolder(itemView) {

    val titleView by find<View>(itemView, R.id.product_filter_tag_group_title)

    val chipGroup by find<View>(itemView, R.id.product_filter_tag_chip_group)

    val tagAdapter = FilterTagAdapter(chipGroup as ChipGroup)

    val moreLayout by find<View>(itemView, R.id.product_filter_tag_more_layout)

    val divider by find<View>(itemView, R.id.product_filter_tag_group_divider)

    /**
     * Hidden once at construction, because bind never shows it again.
     */
    init {
        (moreLayout as ConstraintLayout).visibility = View.GONE
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper is FilterItem.TagItem) {
            (titleView as TextView).text = wrapper.title
            tagAdapter.setTags(wrapper.tags)
            // Reassigned on every bind because the lambda captures this wrapper; otherwise a
            // recycled holder would report the previous group's id.
            tagAdapter.onTagClick = { tag ->
                listener.onTagClick(wrapper.groupId, tag.tagId)
            }
            // INVISIBLE keeps the divider's space in the layout, so row heights stay the same
            // whether or not it is drawn.
            if (wrapper.hideDivider) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
