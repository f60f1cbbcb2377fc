package com.torlanix.module.promotion.ui.list

import com.torlanix.data.model.promotion.discount.PromotionDiscountItem

/** The promotions for all members, the one ending soonest first. */
class PromotionDiscountComingToEndListFragment : PromotionDiscountListFragment() {
    override suspend fun load(): List<PromotionDiscountItem> =
        request().sortedBy { it.endDateTime?.timeLong ?: Long.MAX_VALUE }
}
