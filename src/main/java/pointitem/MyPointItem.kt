package pointitem

/** A row of the member's reward point page. */
abstract class MyPointItem(override val type: Int) : BindCardResult
