package com.torlanix.category

import orderitem.OrderItem

/** A sort order of a category's sale page list; orderType is the server's name for it. */
data class CategoryOrderItem(val orderType: String) : OrderItem
