package app.cms.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import m4.DensityUtils

/**
 * A row of a CMS list; bind shows the given item, which must be of the row's own item type.
 */
abstract class CmsHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(anyItem: Any)

    /**
     * The given dp as whole pixels of this view's screen.
     */
    protected fun View.dp(value: Float): Int = DensityUtils.dpToPx(value, resources.displayMetrics)
}
