package com.torlanix.data.model.cms.model.data

/**
 * A shortcut of the quick-entry module.
 */
data class CmsQuickEntryItem(val itemKey: String? = null, val title: String? = null, val imageUrl: String? = null, val linkUrl: String? = null)
