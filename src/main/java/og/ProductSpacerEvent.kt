package og

/** An elevated gap [height] pixels high. */
class ProductSpacerEvent(@JvmField val height: Int)
