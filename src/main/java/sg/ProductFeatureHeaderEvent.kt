package sg

/** A section title row, such as the product features header. */
class ProductFeatureHeaderEvent(@JvmField val text: String)
