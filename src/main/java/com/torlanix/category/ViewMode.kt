package com.torlanix.category

/** The card layouts a user can pick for a product list. */
enum class ViewMode {
    LIST, GRID, LARGE
}
