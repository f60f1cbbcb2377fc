package cmsholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cms.view.CmsAdapter

/** A post card of the staff board module; its tap goes to [listener]. */
class StaffBoardCardViewHolder(
    itemView: View,
    @JvmField val listener: CmsAdapter.StaffBoardCardClickHandler,
) : RecyclerView.ViewHolder(itemView)
