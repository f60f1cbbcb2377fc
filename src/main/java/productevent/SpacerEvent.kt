package productevent

/** A plain gap [height] pixels high. */
class SpacerEvent(@JvmField val height: Int)
