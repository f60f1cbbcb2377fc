package listener

/** A tap on a product card: its sale page id, its title and its position in the list. */
interface OnSalePageClickListener {
    fun onClick(index: Int, screenName: String, sequence: Int)
}
