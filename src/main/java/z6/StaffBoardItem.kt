package z6

import com.torlanix.staffboarddetail.StaffBoardTemplate

/**
 * One staff-board work (a curated post): its id and type (which decide the page it opens), title,
 * cover picture, the staff member who made it, and its layout template.
 */
data class StaffBoardItem(
    @JvmField val id: String = "",
    @JvmField val title: String? = null,
    @JvmField val type: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val staffId: String? = null,
    @JvmField val staffName: String? = null,
    @JvmField val staffImageUrl: String? = null,
    @JvmField val content: String? = null,
    @JvmField val template: StaffBoardTemplate? = null,
)
