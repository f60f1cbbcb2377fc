package com.torlanix.staffboard

import android.view.View
import boardfilter.FilterItem

/**
 * A filter tab: its kind, the label on its button, its height in pixels, and the choices its
 * dropdown offers.
 */
data class StaffBoardTab(
    val tab: StaffBoardTabType,
    val label: String,
    val height: Int?,
    val filters: List<FilterItem> = emptyList()
) {
    /** A tab without choices is not shown. */
    fun visibility(): Int = if (filters.isEmpty()) View.GONE else View.VISIBLE
}
