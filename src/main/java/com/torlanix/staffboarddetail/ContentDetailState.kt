package com.torlanix.staffboarddetail

import util.hash.ProductCardItem
import z6.StaffBoardItem

/** What the staff-board work page shows: nothing yet, the work, or why it failed. */
sealed class ContentDetailState {

    object None : ContentDetailState()

    data class Failure(val errorMessage: String) : ContentDetailState()

    /**
     * The work ([staffBoardItem]), its products ([staffBoardSingleItemItems]), the works related
     * to it ([staffBoardItems]) and what its summary page shows ([staffBoardTemplate]).
     */
    data class Success(
        val staffBoardItem: StaffBoardItem,
        val staffBoardItems: List<StaffBoardItem>?,
        val staffBoardSingleItemItems: List<ProductCardItem>,
        val staffBoardTemplate: StaffBoardItem,
    ) : ContentDetailState()
}
