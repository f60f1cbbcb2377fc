package promotionlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a promotion list; a tap opens its promotion. */
class PromotionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
