package boardlist

import boardfilter.FilterItem

/** Hears which choice of a staff-board filter was picked. */
interface ItemClickListener {
    fun onItemClick(staffBoardFilter: FilterItem)
}
