/*
 * Binds each row of a single-line list layout to a city or area name and gives it a
 * TaggedClickListener carrying this adapter and the row's item; mode decides which cast and label
 * are used.
 */
package com.torlanix.px.selectstore.selectarea

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import storelocation.AreaWrapper
import storelocation.CityWrapper

/**
 * The area picker's list: first the cities, then, after a city is tapped, that city's areas.
 * Picks go to [viewModel].
 */
class SelectAreaAdapter(val viewModel: SelectAreaViewModel) : RecyclerView.Adapter<SelectAreaAdapter.RowViewHolder>() {

    enum class Mode { City, Area }

    /**
     * Changing mode or items does not notify the list; the caller has to swap both together and
     * refresh, since a mismatch fails the cast in onBindViewHolder.
     */
    var mode: Mode = Mode.City

    /** [CityWrapper]s in city mode, [AreaWrapper]s in area mode. */
    var items: List<Any> = emptyList()

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = items[position]
        if (mode == Mode.City) {
            val city = item as CityWrapper
            holder.textView.text = city.cityName
            // A new listener is set on each bind, so a recycled row always reports the item it now
            // shows.
            holder.textView.setOnClickListener(TaggedClickListener(this, city))
        } else {
            val area = item as AreaWrapper
            holder.textView.text = area.areaName
            holder.textView.setOnClickListener(TaggedClickListener(this, area))
        }
    }
}
