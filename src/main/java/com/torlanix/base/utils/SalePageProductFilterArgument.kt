package com.torlanix.base.utils

import java.io.Serializable

/**
 * Filter conditions a category page opens with: a price range (empty for none), one category
 * and one tag to filter by, and [filterFlag] (non-zero when the filter was set by the link).
 */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val categoryFilter: String = "",
    val tagFilter: String = "",
    val filterFlag: Int = 0,
) : Serializable
