package item

import com.torlanix.data.model.cms.model.data.CmsSearchModule

/**
 * The row of the search module.
 */
data class SearchItem(override val data: CmsSearchModule) : CmsItem<CmsSearchModule>()
