package com.torlanix.product

/** How many of a sale page (or of one of its SKUs) are left. */
class SalePageStock(val totalAmount: Int)
