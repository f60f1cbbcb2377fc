package item

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/**
 * The header row of a page with a header module (layout B).
 */
data class HeaderBItem(override val data: CmsHeaderB) : CmsItem<CmsHeaderB>()
