package ui.multitype

/** Hears taps on the rows of a multi-type list: [data] is the row's item, [index] its position. */
interface ItemClickListener {
    fun onClick(data: Any?, index: Int)
}
