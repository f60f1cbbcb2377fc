package staffboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import z6.StaffBoardItem

/** A staff-board work in a list; a tap opens it by its id, staff and type. */
class StaffBoardViewHolder(itemView: View, val listener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    fun interface OnItemClickListener {
        fun onItemClick(id: String, staffId: String?, type: String?)
    }

    fun bind(item: StaffBoardItem) {
        itemView.setOnClickListener(TaggedClickListener(this, item))
    }
}
