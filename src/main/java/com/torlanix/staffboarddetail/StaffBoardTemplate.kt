package com.torlanix.staffboarddetail

/** How a staff-board work is laid out: the classic views, or the newer summary page. */
enum class StaffBoardTemplate {
    OLD_TEMPLATE,
    NEW_TEMPLATE
}
