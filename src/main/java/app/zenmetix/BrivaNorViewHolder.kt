/*
 * Base RecyclerView holder for BrivaNor list items; bind3 does nothing until a subclass overrides
 * it.
 */
package app.zenmetix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorItem

abstract class BrivaNorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind3(data: BrivaNorItem, position: Int) {
    }
}
