package promotiondata

/**
 * A promotion running in a category: its id and name, its rules (e.g. "Buy 2, 10% off"), its
 * period, and its type and rule type (names of Promotion.TypeDef and DiscountTypeDef).
 */
class PromotionBannerData(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val rules: List<String>,
    @JvmField val startTime: PromotionTime,
    @JvmField val endTime: PromotionTime,
    @JvmField val promotionType: String,
    @JvmField val ruleType: String,
)

/** A point in time, in epoch milliseconds. */
class PromotionTime(val timeMillis: Long)
