package gridlist

/** A cell of a grid list and the item it shows. */
class GridItemWrapper(val item: Any?)
