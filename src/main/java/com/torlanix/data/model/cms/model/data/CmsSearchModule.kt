package com.torlanix.data.model.cms.model.data

/**
 * The search module: a search bar with its hint and hot words.
 */
data class CmsSearchModule(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val hint: String? = null,
    val hotWords: List<String> = emptyList(),
)
