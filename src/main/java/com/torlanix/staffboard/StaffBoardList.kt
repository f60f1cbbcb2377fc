package com.torlanix.staffboard

import boardselection.StaffBoardSelection
import z6.StaffBoardItem

/**
 * One loaded page of the staff board: its works, the error of a failed load, the filters the
 * server applied and the filter tabs to show.
 */
data class StaffBoardList(
    val data: List<StaffBoardItem>,
    val error: Throwable? = null,
    val selection: StaffBoardSelection = StaffBoardSelection(),
    val tabs: List<StaffBoardTab>? = null
)

/** True when there is no work to show. */
fun List<StaffBoardItem>?.isEmptyBoard(): Boolean = isNullOrEmpty()
