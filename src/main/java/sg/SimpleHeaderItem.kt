package sg

/** A section title row. */
class SimpleHeaderItem(@JvmField val text: String)
