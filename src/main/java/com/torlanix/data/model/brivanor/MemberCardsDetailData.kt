package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/**
 * The points and stamps of some member cards.
 */
data class MemberCardsDetailData(
    val returnCode: String? = null,
    val data: List<CardDetail>? = null,
) {
    data class CardDetail(
        val code: String? = null,
        val point: BigDecimal? = null,
        val pointsToDollars: BigDecimal? = null,
        val stamps: Int? = null,
    )
}
