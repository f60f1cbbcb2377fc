package staffboard

/** A staff board post: its id and the id of the staff member's work it belongs to. */
data class StaffBoardCardData(val id: String, val type: String)
