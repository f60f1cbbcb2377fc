/*
 * Base holder for every filter row; bind does nothing by default, and each subclass acts only on
 * the FilterItem subtype it handles.
 */
package app.productfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import filterwrapper.FilterItem

open class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(wrapper: FilterItem) {}
}
