package cmsholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cms.view.CmsAdapter

/** A product card of a product module (layout A); its tap goes to [listener]. */
class CmsProductAViewHolder(
    itemView: View,
    @JvmField val listener: CmsAdapter.ProductClickHandler,
) : RecyclerView.ViewHolder(itemView)
