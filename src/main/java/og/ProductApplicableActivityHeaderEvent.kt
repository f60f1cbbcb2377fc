package og

/** The header above the applicable promotions, gifts and coupons; [activityCount] counts them all. */
class ProductApplicableActivityHeaderEvent(@JvmField val activityCount: Int)
