/*
 * Fills a spec row with one text line per property, rebuilt from scratch on every bind.
 */
package product.review

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import eh.addRowText
import wg.SpecItem
import multitype.MultiTypeViewHolder

/** The specification: one "name: value" line per property. */
class SpecViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    /**
     * Old lines are removed first because rows are recycled. listOfNotNull drops a null name or
     * value, so a property with only the value "Red" reads "Red".
     */
    override fun bind(item: Any?, position: Int) {
        (itemView as ViewGroup).removeAllViews()
        (item as SpecItem).properties.forEach { property ->
            addRowText(itemView, 14f, bold = false, horizontalPaddingDp = 16f, verticalPaddingDp = 4f).text =
                listOfNotNull(property.name, property.value).joinToString(": ")
        }
    }
}
