package com.torlanix.staffboarddetail

import util.hash.ProductCardItem

/** Hears a tap on a product of a staff-board work. */
interface SingleItemClickListener {
    fun onItemClick(staffBoardSingleItem: ProductCardItem)
}
