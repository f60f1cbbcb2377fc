package salepagedata

import com.torlanix.category.CategoryOrderItem

/** The order a sale-page list is sorted by, as the sort sheet opens with it. */
data class OrderBottomSheetStringMapper(
    val orderBy: CategoryOrderItem?,
    val isLowToHigh: Boolean,
)
