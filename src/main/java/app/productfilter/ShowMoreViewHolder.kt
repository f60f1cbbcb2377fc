/*
 * Shows a show-more row with a divider that can be hidden, and each bind attaches a ClickListener
 * built from this holder to the row's text view.
 */
package app.productfilter

import android.view.View
import android.widget.TextView
import app.bootstrap.R
import clicklistener.ClickListener
import filterevents.FilterEvents
import filterwrapper.FilterItem
import viewfinder.ViewFinder.find

class ShowMoreViewHolder(
        itemView: View,
        val listener: FilterEvents.TagClickListener) : FilterViewHolder(itemView) {

    val showMoreGroup by find<View>(itemView, R.id.product_filter_show_more_group)

    val showMoreDivider by find<View>(itemView, R.id.product_filter_show_more_divider)

    override fun bind(wrapper: FilterItem) {
        if (wrapper is FilterItem.ShowMoreItem) {

            // INVISIBLE rather than GONE keeps the row's height the same whether or not the
            // divider is drawn.
            if (wrapper.hideDivider) {
                showMoreDivider.visibility = View.INVISIBLE
            } else {
                showMoreDivider.visibility = View.VISIBLE
            }

            (showMoreGroup as TextView).setOnClickListener(ClickListener(this))
        }
    }
}
