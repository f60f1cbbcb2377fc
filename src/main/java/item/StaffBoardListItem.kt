package item

import com.torlanix.data.model.cms.model.data.CmsStaffBoard

/**
 * The posts row of the staff board module.
 */
data class StaffBoardListItem(override val data: CmsStaffBoard, val moduleKey: String?) : CmsItem<CmsStaffBoard>()
