package boardselection

import boardfilter.FilterItem

/** The chosen category, brand and height filters; null leaves that filter as it was. */
data class StaffBoardSelection(
    val category: FilterItem? = null,
    val brand: FilterItem? = null,
    val height: FilterItem? = null
)
