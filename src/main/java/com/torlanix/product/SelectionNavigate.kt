package com.torlanix.product

/**
 * What happens once a nearby store was chosen for a sale page: [salePageId] is the sale page
 * to show for that store.
 */
fun interface SelectionNavigate {
    fun onNavigate(salePageId: Int)
}
