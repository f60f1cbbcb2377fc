package item

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/**
 * The row of the quick-entry module.
 */
data class QuickEntryItem(override val data: CmsQuickEntryModule) : CmsItem<CmsQuickEntryModule>()
