package item

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module (layout C).
 */
data class BannerCItem(override val data: CmsBanner) : CmsItem<CmsBanner>()
