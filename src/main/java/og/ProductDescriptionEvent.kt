package og

/** A block of plain text on the first screen, such as the layout-template lines. */
class ProductDescriptionEvent(@JvmField val text: String)
