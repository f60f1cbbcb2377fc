package util.hash

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import formatter.BankListFormatter
import g2.SoldOutActionType
import x6.Timestamp
import java.math.BigDecimal

/**
 * One product as a card shows it: its sale page [id], name and pictures, price and suggested
 * price (or a special price display with points), tags, and what the card offers: the sold-out
 * cover, the add-to-cart button, the favourite button and the coming-soon label. A hidden sale page
 * ([kind]) is fetched by its [hiddenSalePageId].
 */
data class ProductCardItem(
    val id: Int,
    val name: String,
    val imageUrls: List<String>,
    val defaultImage: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: String? = null,
    val displayPrice: BigDecimal? = null,
    val displayPoint: Int? = null,
    val displayTagGroups: List<DisplayTagGroup>? = null,
    val isSoldOut: Boolean = false,
    val isShowAddToCart: Boolean = true,
    val isFavorite: Boolean = false,
    val isComingSoon: Boolean = false,
    val timestamp: Timestamp? = null,
    val optionId: Int = 0,
    val soldOutActionType: SoldOutActionType? = null,
    val kind: SalePageKindDef? = null,
    val hiddenSalePageId: String? = null,
    /** The SKU the card adds to the cart; null adds the sale page's first SKU. */
    val skuId: Int? = null,
) {
    val salePageId: Int get() = id

    companion object {
        /** The card of a short sale page (as smart-tag lists give them). */
        @JvmStatic
        fun from(salePage: SalePageShort, isFavorite: Boolean): ProductCardItem {
            val pictures = salePage.PicList?.map { BankListFormatter.formatUrl(it) }.orEmpty()
            return ProductCardItem(
                id = salePage.SalePageId,
                name = salePage.Title.orEmpty(),
                imageUrls = pictures,
                defaultImage = pictures.firstOrNull().orEmpty(),
                price = salePage.Price ?: BigDecimal.ZERO,
                suggestPrice = salePage.SuggestPrice ?: BigDecimal.ZERO,
                isFavorite = isFavorite,
            )
        }
    }
}
