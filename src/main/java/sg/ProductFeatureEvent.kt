package sg

/** A bulleted text row, such as one product feature or selling point. */
class ProductFeatureEvent(@JvmField val text: String)
