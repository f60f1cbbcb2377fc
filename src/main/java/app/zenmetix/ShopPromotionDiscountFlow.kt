package app.zenmetix

import app.api.WebApiClient
import kotlinx.coroutines.flow.flow

/**
 * The shop's promotions for one member card tier, a page at a time. The list's order, promotion
 * type and source are part of how the member zone asks; the shop's list call sorts by itself and
 * takes no time window, so they are not sent.
 */
internal class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val shopCategoryId: Int,
    private val orderBy: String,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val promotionType: String,
    private val source: String,
    private val memberCardId: Int,
) {

    /**
     * Cold flow: the request runs only when collected, and again on every collection. It emits one
     * result, and request failures reach the collector.
     */
    fun flow() = flow {
        emit(
            WebApiClient.getShopPromotionDiscountList(
                shopId = shopId,
                shopCategory = shopCategoryId,
                memberCardId = memberCardId.toString(),
                pageIndex = pageIndex,
                pageSize = pageSize,
                startTime = "",
                endTime = "",
                memberId = null,
            )
        )
    }
}
