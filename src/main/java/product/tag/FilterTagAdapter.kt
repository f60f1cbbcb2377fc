/*
 * Shows filter tags as chips inside a ChipGroup. setTags diffs the new list against the current
 * one and dispatches only the changes, and each bound chip reports taps through onTagClick.
 * Selected chips use the theme's main colours.
 */
package product.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.bootstrap.ColorResources
import app.bootstrap.LayoutResources
import com.google.android.material.chip.ChipGroup
import theme.ThemeManager
import app.ui.tradesorder.ItemViewAdapter

class FilterTagAdapter(
    chipGroup: ChipGroup,
) : ItemViewAdapter(chipGroup) {
    var data: List<FilterTag> = emptyList()
    var onTagClick: ((tag: FilterTag) -> Unit)? = null

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutResources.product_tag_chip, parent, false)
    }

    /**
     * Views that are not TextViews are skipped, so they keep whatever they last showed.
     */
    override fun bindView(chip: View, position: Int) {
        if (chip is TextView) {
            val tag = data[position]
            if (tag.isSelected) {
                chip.background.setTint(ThemeManager.getInstance().getMainColor())
                chip.setTextColor(ThemeManager.getInstance().getMainTextColor())
            } else {
                // Clearing the tint list restores the chip's original background instead of
                // leaving the selected colour behind.
                chip.background.setTintList(null)
                chip.setTextColor(chip.context.getColor(ColorResources.cms_color_black))
            }
            chip.text = tag.tagName
            // The lambda captures the tag from this bind, so a click reports the data as of the
            // last bind or update.
            chip.setOnClickListener { onTagClick?.invoke(tag) }
        }
    }

    fun setTags(tags: List<FilterTag>) {
        // The diff must run before data is replaced, because the callback reads the old list.
        val diffResult = DiffUtil.calculateDiff(FilterTagDiffCallback(data, tags))
        data = tags
        // Dispatch comes after assignment so rebinding reads the new list.
        diffResult.dispatchUpdatesTo(this)
    }
}
