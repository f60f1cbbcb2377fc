package com.torlanix.data.model.cms.model.data

/**
 * A banner module (layouts A to E): its pictures and picture ratio.
 */
data class CmsBanner(
    val moduleKey: String? = null,
    val cmsTitle: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val materials: List<CmsBannerMaterial> = emptyList(),
    val heightWidthRatio: Double = 1.0,
)
