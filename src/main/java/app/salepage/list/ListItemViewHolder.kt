/*
 * Plain RecyclerView holder that SalePageListAdapter uses for every row type; it adds no fields of
 * its own.
 */
package app.salepage.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
