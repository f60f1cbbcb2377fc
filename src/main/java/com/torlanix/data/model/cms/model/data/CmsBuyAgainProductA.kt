package com.torlanix.data.model.cms.model.data

/**
 * The buy-again module: products the member bought before.
 */
data class CmsBuyAgainProductA(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val products: List<CmsProduct?> = emptyList(),
)
