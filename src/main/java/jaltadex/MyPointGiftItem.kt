package jaltadex

/**
 * What the loyalty point view asks of its presenter (LoyaltyPointPresenterContract): reload the
 * points and the shop's display settings.
 */
interface MyPointGiftItem {
    fun loadVipMemberDisplaySettings(shopId: Int)

    fun loadLoyaltyPoints(isRefreshPointInfo: Boolean)
}

typealias LoyaltyPointPresenterContract = MyPointGiftItem
