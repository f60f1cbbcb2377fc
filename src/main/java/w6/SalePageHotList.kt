package w6

import com.torlanix.data.model.displaytag.DisplayTagGroup
import java.math.BigDecimal

/** Products often bought together with a sale page. */
data class SalePageHotList(val productList: List<HotSaleProduct> = emptyList()) {

    data class HotSaleProduct(
        val salePageId: Int,
        val title: String,
        val imageUrl: String,
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val priceDisplayType: String?,
        val displayPrice: BigDecimal?,
        val displayPoint: Int?,
        val displayTagGroups: List<DisplayTagGroup>?
    )
}
