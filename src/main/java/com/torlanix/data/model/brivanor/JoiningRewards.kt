package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/**
 * The e-coupons given for binding LINE.
 */
data class JoiningRewards(val cyteRoList: List<RewardCyteRo>?) {
    /**
     * discountTypeDef is a LineDiscountTypeDef code.
     */
    data class RewardCyteRo(
        val id: Long? = null,
        val name: String? = null,
        val discountTypeDef: Int? = null,
        val discountPrice: BigDecimal? = null,
        val discountPercent: BigDecimal? = null,
    )
}
