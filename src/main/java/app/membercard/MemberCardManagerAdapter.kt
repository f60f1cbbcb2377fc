package app.membercard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.IdRes2
import com.torlanix.R

/** The card manager's list: one row a card, its taps handed to the manager. */
class MemberCardManagerAdapter : RecyclerView.Adapter<MemberCardViewHolder>() {

    /** Assigning a new list does not notify; the caller refreshes the list afterwards. */
    var items: List<MemberCardItem> = emptyList()

    var onCardClick: ((MemberCardItem) -> Unit)? = null
    var onPointClick: ((MemberCardItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCardViewHolder =
        MemberCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.member_card_manager_item, parent, false))

    override fun onBindViewHolder(holder: MemberCardViewHolder, position: Int) {
        val item = items[position]
        holder.onCardClick = onCardClick
        holder.onPointClick = onPointClick
        holder.bind2(item)
        // The barcode icon shows this card's own code.
        holder.itemView.findViewById<android.view.View>(IdRes2.icon_barcode).setOnClickListener(ClickDispatcher(holder, item, 3))
    }
}
