package sidebar

import android.view.View
import app.bootstrap.StringRes2

/**
 * A tap on a category row: tracked with its title; a row that does not expand on tap (or has no
 * children) opens its category through the action listener, with its level.
 */
class CategoryItemClickListener(
    private val holder: SidebarAdapter.CategoryItemViewHolder,
    private val level: Int,
    private val expandOnClick: Boolean,
    private val view: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val items = holder.categoryItems ?: return
        val position = holder.categoryPosition
        val item = items.getOrNull(position) ?: return
        holder.navListener?.onTrack(view.context.getString(StringRes2.fa_side_bar_category), null, item.sideBarTitle, null)
        if (!expandOnClick || item.nextList.isNullOrEmpty()) {
            holder.actionListener?.onItemClick(position, item, items, level)
        }
    }
}
