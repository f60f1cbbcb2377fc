package wg

/** The list a recommended product card comes from: the page's smart-tag products or the plain recommendations. */
enum class RecommendType {
    Normal,
    SmartTag,
}
