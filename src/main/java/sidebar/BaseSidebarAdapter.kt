package sidebar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The side menu's list: every row's holder binds by position and shows the touched row highlighted. */
abstract class BaseSidebarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(position: Int)

        abstract fun setHighlighted(highlighted: Boolean)
    }
}
