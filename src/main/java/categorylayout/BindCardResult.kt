package categorylayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.layout.LayoutTemplateData

/** A category page's banner row of the layout template. */
class BindCardResult {

    /** The banner's key in the layout and its picture/link data. */
    data class LayoutItem(val key: Int, val data: LayoutTemplateData?)

    /** A banner of the category header; a tap reports it and opens its link. */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layoutItem: LayoutItem? = null
    }
}
