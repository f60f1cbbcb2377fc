package m6

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of a product module (layout A); its products come as the module's data items.
 */
class ProductAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val productAInfo: CmsProductA.ProductInfo? = null,
    val productCardEdge: CmsProductCardEdge? = null,
)

/**
 * The attributes of a product module (layout B); its products come as the module's data items.
 */
class ProductBAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val productBInfo: CmsProductB.ProductInfo? = null,
    val productCardEdge: CmsProductCardEdge? = null,
)

/**
 * The attributes of the buy-again module, with the products the member bought before.
 */
class BuyAgainProductAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val products: List<CmsProduct?>? = null,
)
