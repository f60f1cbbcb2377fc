package e5

/** A tap on a product card: its sale page and its position in the list. */
fun interface OnItemClickListener {
    fun onItemClick(salePageId: Int, salePageTitle: String, position: Int)
}
