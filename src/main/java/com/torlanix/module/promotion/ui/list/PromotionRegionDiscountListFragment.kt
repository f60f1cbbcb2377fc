package com.torlanix.module.promotion.ui.list

import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import config.AppConfig

/** The promotions of the member's region: the member is named so the shop can pick the region. */
class PromotionRegionDiscountListFragment : PromotionDiscountListFragment() {
    override suspend fun load(): List<PromotionDiscountItem> =
        request(memberId = AppConfig.INSTANCE.getMemberId().takeIf { it > 0 })
}
