package uh

import filterwrapper.FilterItem

/** The options and choices of a product filter, shared by a filter sheet and its list. */
interface ProductFilterSource {

    /** Fetches the options; the rows then show them with the current choices. */
    suspend fun load()

    /** The rows for the current options and choices. */
    fun items(): List<FilterItem>

    fun onTagClick(groupId: String, tagId: String)

    fun onExpandableTagClick(groupId: String, tagId: String, selected: Boolean)

    /** Shows the tag groups left out so far. */
    fun showMore()

    /** Applies the choices to the screen behind the sheet. */
    fun apply()

    /** Drops every choice. */
    fun clear()
}
