package stockdata

import com.torlanix.data.model.px.AvailableLocationReturnCode

/**
 * The answer to switching the member's retail store: the outcome and, when a store was set, its
 * id, name and stock of the sale page.
 */
data class StoreSwitchResult(
    val code: AvailableLocationReturnCode,
    val storeId: Int?,
    val storeName: String?,
    val stockCount: Int
)
