package z6

import com.torlanix.staffboarddetail.StaffBoardTemplate

/**
 * One staff-board work (a curated post): its id and type (which decide the page it opens), title,
 * cover picture, the staff member who made it, and its layout template.
 */
data class StaffBoardItem(
    val id: String = "",
    val title: String? = null,
    val type: String? = null,
    val imageUrl: String? = null,
    val staffId: String? = null,
    val staffName: String? = null,
    val staffImageUrl: String? = null,
    val content: String? = null,
    val template: StaffBoardTemplate? = null,
)
