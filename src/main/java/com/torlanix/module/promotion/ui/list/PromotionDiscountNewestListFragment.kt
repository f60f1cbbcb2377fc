package com.torlanix.module.promotion.ui.list

import com.torlanix.data.model.promotion.discount.PromotionDiscountItem

/** The promotions for all members, newest first, as the shop lists them. */
class PromotionDiscountNewestListFragment : PromotionDiscountListFragment() {
    override suspend fun load(): List<PromotionDiscountItem> = request()
}
