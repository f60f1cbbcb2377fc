package pointitem

/** The member's point balance under the grid. */
class MyPointBalanceItem(@JvmField val balance: Int) : MyPointItem(2)
