package item

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module (layout D).
 */
data class BannerDItem(override val data: CmsBanner) : CmsItem<CmsBanner>()
