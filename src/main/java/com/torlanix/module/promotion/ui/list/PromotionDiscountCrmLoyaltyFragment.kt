package com.torlanix.module.promotion.ui.list

import app.api.WebApiClient
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import config.AppConfig

/** The promotions for the member's tier: the tier's card is asked first, then its promotions. */
class PromotionDiscountCrmLoyaltyFragment : PromotionDiscountListFragment() {
    override suspend fun load(): List<PromotionDiscountItem> {
        val tier = WebApiClient.webApiService.getCrmMemberTier(AppConfig.INSTANCE.getShopId()).body()?.Data
        // Without a tier (a guest, or no tier yet) only the promotions for every member are listed.
        return request(memberCardId = tier?.MemberCardId?.toString() ?: "")
    }
}
