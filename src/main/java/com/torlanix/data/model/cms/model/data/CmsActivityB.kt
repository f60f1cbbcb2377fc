package com.torlanix.data.model.cms.model.data

/**
 * A campaign module (layout B): several campaigns.
 */
data class CmsActivityB(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val detail: List<CmsActivityA.Activity?> = emptyList(),
)
