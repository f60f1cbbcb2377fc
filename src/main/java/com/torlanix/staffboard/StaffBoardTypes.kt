package com.torlanix.staffboard

/** Whether a staff-board page load starts over or adds the next page. */
enum class StaffBoardLoadType {
    NORMAL,
    LOAD_MORE
}

/** The filter tabs above the staff board. */
enum class StaffBoardTabType {
    Category,
    Brand,
    Height,
    Others
}

/** The keys the staff board filters by: its category, its brand, and the staff member's height. */
enum class StaffBoardFilterId(val value: String) {
    PrimaryId("CategoryId"),
    SecondaryId("BrandId"),
    TertiaryId("Height")
}
