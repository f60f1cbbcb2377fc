package com.torlanix.data.model.cms.model.data

/**
 * The staff board module: the latest posts of the shop's staff.
 */
data class CmsStaffBoard(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val count: Int = 0,
    val posts: List<h6.BoardAItem> = emptyList(),
)
