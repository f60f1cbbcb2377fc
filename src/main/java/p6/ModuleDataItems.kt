package p6

import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsProduct
import java.math.BigDecimal

/**
 * A product given as a data item of a product module.
 */
open class ProductDataItem(
    val salePageId: Int = 0,
    val title: String? = null,
    val picList: List<String>? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    val isSoldOut: Boolean = false,
) {
    fun toCmsProduct(): CmsProduct = CmsProduct(salePageId, title, picList.orEmpty(), price, suggestPrice, isSoldOut)
}

class ProductAItem : ProductDataItem()

class ProductBItem : ProductDataItem()

/**
 * A campaign given as a data item of a campaign module (layout B).
 */
class ActivityBItem(
    val activityId: Int = 0,
    val name: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
) {
    fun toActivity(): CmsActivityA.Activity = CmsActivityA.Activity(activityId, name, imageUrl, linkUrl)
}
