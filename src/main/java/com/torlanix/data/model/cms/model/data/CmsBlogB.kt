package com.torlanix.data.model.cms.model.data

/**
 * A blog module (layout B): posts in a carousel.
 */
data class CmsBlogB(
    val moduleKey: String? = null,
    val cmsTitle: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val detail: List<CmsBlogList.Blog?> = emptyList(),
)
