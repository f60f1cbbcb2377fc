package wg

/** The sticky tab row (detail, info, recommend) at the top of the second screen. */
class ProductTabItem
