package og

/** A plain gap [height] pixels high. */
class SpacerItem(@JvmField val height: Int)
