/*
 * Holds one SKU's id, prices, quantities and show flag. ProductSkuRepo copies it to refresh
 * sellingQty and stockQty.
 */
package product.sku

import java.math.BigDecimal

data class SkuProperty(
    val skuId: Long,
    val propertyNameSet: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean
)
