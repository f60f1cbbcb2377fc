package item

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * The header row of a page with a header module (layout A).
 */
data class HeaderAItem(override val data: CmsHeaderA) : CmsItem<CmsHeaderA>()
