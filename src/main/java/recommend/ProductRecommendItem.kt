package recommend

/** A recommended product, as its card shows it. */
typealias ProductRecommendItem = util.hash.ProductCardItem
