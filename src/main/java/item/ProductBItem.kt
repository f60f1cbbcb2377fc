package item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One product card of a product module (layout B), half the page wide. index is the card's place
 * among the module's maxSize products; a padding card that evens out the last line has no
 * product and index -1.
 */
data class ProductBItem(
    val item: CmsProduct?,
    override val data: CmsProductB.ProductInfo?,
    val cardEdge: CmsProductCardEdge?,
    val index: Int,
    val maxSize: Int,
    val cmsSpaceInfo: CmsSpaceInfo,
    val title: CmsTitle,
) : CmsItem<CmsProductB.ProductInfo?>() {
    override val spanSize: Int
        get() = FULL_SPAN / 2
}
