package wg

/** Where a recommended product on the second screen comes from. */
enum class RecommendType {
    /** Bought together with this product (the hot-sale list). */
    Normal,

    /** Shares a smart tag with this product. */
    SmartTag
}
