package com.torlanix.category

/** How a list of products or works is laid out: a grid of cards or one per row. */
enum class CategoryLayoutType {
    GRID,
    LIST
}
