package itemlist

/** A list row whose tap hands [item] to the list's click callback. */
class ClickableItemWrapper(val item: Any?)
