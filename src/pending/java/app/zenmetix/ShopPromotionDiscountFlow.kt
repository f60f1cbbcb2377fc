package app.zenmetix

import app.api.WebApiClient
import kotlinx.coroutines.flow.flow

internal class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val pageIndex: Int,
    private val searchKeyword: String,
    private val pageSize: Int,
    private val sortType: Int,
    private val startDate: String,
    private val endDate: String,
    private val categoryId: Int?,
) {

    /**
     * Cold flow: the request runs only when collected, and again on every collection. It emits one
     * result, and request failures reach the collector.
     */
    fun flow() = flow {
        emit(
            WebApiClient.getShopPromotionDiscountList(
                shopId = shopId,
                pageIndex = pageIndex,
                searchKeyword = searchKeyword,
                pageSize = pageSize,
                sortType = sortType,
                startDate = startDate,
                endDate = endDate,
                categoryId = categoryId,
            )
        )
    }
}
