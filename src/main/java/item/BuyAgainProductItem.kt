package item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The row of the buy-again module: the products the member bought before.
 */
data class BuyAgainProductItem(
    val products: List<CmsProduct>,
    val spaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
) : CmsItem<List<CmsProduct>>() {
    override val data: List<CmsProduct>
        get() = products
}
