package cms.model

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A horizontal list of product cards (the buy-again module) with its spacing and title (theme).
 */
class CmsProductItem(
    val spaceInfo: CmsSpaceInfo?,
    val theme: CmsTitle,
    val products: List<CmsProduct>?,
)
