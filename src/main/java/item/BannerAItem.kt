package item

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module (layout A).
 */
data class BannerAItem(override val data: CmsBanner) : CmsItem<CmsBanner>()
