package wg

/** The title above a group of recommended products. */
class SectionHeaderItem(@JvmField val title: String)
