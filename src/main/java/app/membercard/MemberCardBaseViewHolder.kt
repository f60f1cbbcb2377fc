package app.membercard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the card manager list. */
abstract class MemberCardBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind2(data: MemberCardItem)
}
