package og

/** The "pull up for details" row; [showHint] is true while the first screen is up. */
class ProductPageChangeEvent(@JvmField var showHint: Boolean)
