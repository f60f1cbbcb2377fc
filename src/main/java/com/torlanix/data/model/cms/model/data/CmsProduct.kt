package com.torlanix.data.model.cms.model.data

import java.math.BigDecimal

/**
 * A product card of a CMS product module.
 */
data class CmsProduct(
    val salePageId: Int = 0,
    val title: String? = null,
    val picList: List<String> = emptyList(),
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    val isSoldOut: Boolean = false,
)
