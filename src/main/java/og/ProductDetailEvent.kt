package og

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The first screen's top row: pictures, title, prices, tags, points-pay prices, stock and sold
 * counts, shipping and booking dates, and the review summary of one sale page.
 */
class ProductDetailEvent(
    val salePageId: Int,
    /** The buyer list page, when the shop shows it. */
    val buyerListUrl: String?,
    mainImageList: List<SalePageV2Info.Image>?,
    val title: String?,
    price: BigDecimal?,
    minPrice: BigDecimal?,
    maxPrice: BigDecimal?,
    suggestPrice: BigDecimal?,
    minSuggestPrice: BigDecimal?,
    maxSuggestPrice: BigDecimal?,
    val statusDef: String?,
    val isExcludeCyteRo: Boolean,
    val isShowSoldQty: Boolean,
    val soldQty: Int,
    majorList: List<SalePageV2Info.Major>?,
    payProfileTypeDefList: List<String>?,
    sellingStartDateTime: TorlanixDate?,
    val tags: List<String>?,
    val youtubeUrl: String?,
    val videoUrl: String?,
    val isPurchaseExtra: Boolean,
    val purchaseExtraThreshold: BigDecimal?,
    /** Hidden sale pages cannot be added to favourites. */
    val isHideFavorite: Boolean,
    val hasSku: Boolean,
    val isShowStockQty: Boolean,
    val stockQty: Int,
    val isPointsPay: Boolean,
    pointsPayPairs: List<SalePageV2Info.PointsPayPair>?,
    val hasBookingDate: Boolean,
    val bookingEarlyDays: Int,
    val bookingStartDate: TorlanixDate?,
    val bookingEndDate: TorlanixDate?,
    val locationId: Int,
    skuPropertySets: List<SalePageV2Info.SkuProperty>?,
    salePageReviewPreview: SalePageReviewPreview?,
    val regularOrderProvider: RegularOrderProvider?,
    val displayTagGroups: List<DisplayTagGroup>?,
) {
    val mainImageList: List<SalePageV2Info.Image> = mainImageList.orEmpty()
    val price: BigDecimal = price ?: BigDecimal.ZERO
    val minPrice: BigDecimal = minPrice ?: BigDecimal.ZERO
    val maxPrice: BigDecimal = maxPrice ?: BigDecimal.ZERO
    val suggestPrice: BigDecimal = suggestPrice ?: BigDecimal.ZERO
    val minSuggestPrice: BigDecimal = minSuggestPrice ?: BigDecimal.ZERO
    val maxSuggestPrice: BigDecimal = maxSuggestPrice ?: BigDecimal.ZERO
    val majorList: List<SalePageV2Info.Major> = majorList.orEmpty()
    val payProfileTypeDefList: List<String> = payProfileTypeDefList.orEmpty()
    val sellingStartDateTime: TorlanixDate = sellingStartDateTime ?: TorlanixDate()
    val skuPropertySets: List<SalePageV2Info.SkuProperty> = skuPropertySets.orEmpty()
    val salePageReviewPreview: SalePageReviewPreview =
        salePageReviewPreview ?: SalePageReviewPreview(false, 0.0, 0, emptyList())

    /** Each points-pay choice: so many points plus so much money. */
    val pointsPayPairsList: List<PointsPayPair> =
        pointsPayPairs.orEmpty().map { PointsPayPair(it.pairsPoints, it.pairsPrice ?: BigDecimal.ZERO) }

    /** 0 shows the shipping texts; any other value hides them. */
    val shippingInfoDisabledType: Int = 0

    data class PointsPayPair(val pairsPoints: Int, val pairsPrice: BigDecimal)
}
