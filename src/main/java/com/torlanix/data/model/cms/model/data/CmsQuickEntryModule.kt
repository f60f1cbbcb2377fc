package com.torlanix.data.model.cms.model.data

/**
 * The quick-entry module: a row of shortcuts.
 */
data class CmsQuickEntryModule(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val items: List<CmsQuickEntryItem> = emptyList(),
)
