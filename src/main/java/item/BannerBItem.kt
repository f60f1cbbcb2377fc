package item

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module (layout B).
 */
data class BannerBItem(override val data: CmsBanner) : CmsItem<CmsBanner>()
