package item

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module (layout E).
 */
data class BannerEItem(override val data: CmsBanner) : CmsItem<CmsBanner>()
