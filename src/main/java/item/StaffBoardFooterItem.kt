package item

import com.torlanix.data.model.cms.model.data.CmsStaffBoard

/**
 * The footer row of the staff board module, leading to all posts.
 */
data class StaffBoardFooterItem(override val data: CmsStaffBoard) : CmsItem<CmsStaffBoard>()
