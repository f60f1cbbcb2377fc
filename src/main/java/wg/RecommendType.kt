package wg

/** The recommendation list a product card comes from. */
enum class RecommendType {
    /** Products sharing the page's smart tag. */
    SmartTag,

    /** Products bought together with this one. */
    Normal
}
