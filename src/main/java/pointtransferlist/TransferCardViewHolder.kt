package pointtransferlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card row of the point transfer list; a tap picks its card through [setClick]. */
class TransferCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var setClick: ((TransferCardItem) -> Unit)? = null
}
