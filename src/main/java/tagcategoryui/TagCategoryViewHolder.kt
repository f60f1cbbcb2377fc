package tagcategoryui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A product of a smart-tag list; a tap on its tag goes to [callback]. */
class TagCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var callback: Callback? = null

    interface Callback {
        fun onTagClick(id: Int, name: String, position: Int)
    }
}
