package og

import staffboard.ui.StaffBoardListener
import z6.StaffBoardItem

/** The staff-board works that feature the product; a tap on one goes to [listener]. */
class ProductStaffBoardEvent(
    @JvmField val works: List<StaffBoardItem>,
    @JvmField val listener: StaffBoardListener
)
