package product.sku

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import java.math.BigDecimal

/**
 * The part of a sale page that SKU choice needs: its SKUs, their option levels and images, the
 * quantity limit and the regular-order delivery periods.
 */
data class SkuSalePage(
    val productId: Int,
    val title: String,
    val imageUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val skuPropertySetList: List<SkuProperty>,
    val maxQty: Int,
    val isMemberOnly: Boolean,
    val isRegularOrder: Boolean,
    val deliverPeriodItems: List<RegularDeliverPeriod>,
    val pointsPayPairs: List<PointsPayOption> = emptyList()
) {

    /**
     * The option levels, in order. A SKU's propertyNameSet holds one name per level, joined by
     * [LEVEL_SEPARATOR]; a level lists each name once, in the order the SKUs bring them.
     */
    val skuGroups: List<SkuGroup>
        get() {
            val levels = skuPropertySetList.map { it.levelNames() }
            val depth = levels.maxOfOrNull { it.size } ?: 0
            return (0 until depth).map { level ->
                val names = levels.mapNotNull { it.getOrNull(level) }.distinct()
                SkuGroup(
                    title = "",
                    options = names.map { SkuOption(it, it) }
                )
            }
        }

    /** The sale page's image for every option of the first level. */
    val skuImages: List<SkuImage>
        get() = skuGroups.firstOrNull()?.options.orEmpty().map { SkuImage(imageUrl, it.propertyNameSet) }

    companion object {
        const val LEVEL_SEPARATOR = ":::"

        val EMPTY = SkuSalePage(
            0, "", "", BigDecimal.ZERO, BigDecimal.ZERO, emptyList(), 0,
            isMemberOnly = false, isRegularOrder = false, deliverPeriodItems = emptyList()
        )

        /** Shipping type of a regular (subscription) order. */
        private const val SHIPPING_TYPE_REGULAR_ORDER = "7"

        fun from(salePage: SalePageWrapper): SkuSalePage {
            val data = salePage.salePageInfo?.data
            val image = salePage.mainImageList?.firstOrNull()?.PicUrl
                ?: salePage.imageList?.firstOrNull()?.PicUrl
                ?: ""
            val price = salePage.price ?: BigDecimal.ZERO
            val suggestPrice = salePage.suggestPrice ?: BigDecimal.ZERO
            val skus = salePage.getSKUPropertySetList().orEmpty().map {
                SkuProperty(
                    skuId = it.SaleProductSKUId,
                    propertyNameSet = it.PropertyNameSet ?: "",
                    price = price,
                    suggestPrice = suggestPrice,
                    sellingQty = it.SellingQty,
                    onceQty = it.OnceQty,
                    stockQty = it.StockQty,
                    isShow = true
                )
            }
            return SkuSalePage(
                productId = salePage.salePageId,
                title = salePage.title ?: "",
                imageUrl = image,
                price = price,
                suggestPrice = suggestPrice,
                skuPropertySetList = skus,
                maxQty = data?.maxQty ?: 0,
                isMemberOnly = false,
                isRegularOrder = salePage.majorList.orEmpty().firstOrNull()?.ShippingTypeDef?.toString() ==
                    SHIPPING_TYPE_REGULAR_ORDER,
                deliverPeriodItems = emptyList(),
                pointsPayPairs = if (salePage.isPointsPayProduct) {
                    salePage.pointsPayPairs.orEmpty().map {
                        PointsPayOption(it.pointsPayId, it.pairsPoints, it.pairsPrice ?: BigDecimal.ZERO)
                    }
                } else {
                    emptyList()
                }
            )
        }
    }
}

/** One way to pay with points: setting [id], so many [points] plus [price] in money. */
data class PointsPayOption(
    val id: Int,
    val points: Int,
    val price: BigDecimal
)

/** One delivery period of a regular order, for example every 2 weeks. */
data class RegularDeliverPeriod(
    val period: Int,
    val label: String
)

/** The option names of each level of this SKU. */
fun SkuProperty.levelNames(): List<String> =
    propertyNameSet.split(SkuSalePage.LEVEL_SEPARATOR).filter { it.isNotEmpty() }
