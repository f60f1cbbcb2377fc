package sg

/** A plain text row. */
class SimpleTextItem(@JvmField val text: String)
