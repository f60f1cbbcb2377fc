package relatedwork

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import staffboard.ui.StaffBoardListener
import z6.StaffBoardItem

/** A related work under a staff-board work; a tap goes to [listener]. */
class RelatedWorkViewHolder(itemView: View, val listener: StaffBoardListener?) : RecyclerView.ViewHolder(itemView) {

    fun bind(relatedWork: StaffBoardItem) {
        itemView.setOnClickListener(TaggedClickListener(this, relatedWork))
    }
}
