/*
 * Shows a section header item's title in the row's title view, which is looked up once per holder.
 */
package product.review

import android.view.View
import android.widget.TextView
import res.R
import multitype.MultiTypeViewHolder
import wg.SectionHeaderItem

/** The title above a group of recommended products. */
class SectionHeaderViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    override fun bind(item: Any?, position: Int) {
        // Any item that is not a SectionHeaderItem throws ClassCastException.
        titleView.text = (item as SectionHeaderItem).title
    }
}
