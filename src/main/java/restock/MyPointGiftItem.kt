package restock

import com.torlanix.data.model.displaytag.DisplayTagGroup
import java.math.BigDecimal

/**
 * A product the member waits for: its sale page (a hidden one opens by [salePageCode]), the
 * option (SKU) asked about, its prices and labels, and when the notice was asked for (epoch ms).
 */
data class MyPointGiftItem(
    val salePageId: Int,
    val salePageCode: String,
    val salePageKind: String,
    val optionId: Int,
    val title: String,
    val picUrl: String,
    val skuText: String,
    val price: BigDecimal,
    val saleProductSuggestPrice: BigDecimal?,
    val priceDisplayType: String?,
    val discountPrice: BigDecimal?,
    val discountQuantity: Int?,
    val displayTags: List<DisplayTagGroup>,
    val subscribeDate: Long?,
    val isSoldOut: Boolean,
)
