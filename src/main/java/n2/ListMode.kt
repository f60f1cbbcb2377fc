package n2

/** How a product list lays out its cards; HISTORY is the browse-history list's own grid. */
enum class ListMode {
    LIST, GRID, LARGE, HISTORY;

    companion object {
        /** The mode named [value] (any case), or null for an unknown name. */
        @JvmStatic
        fun getListMode(value: String?): ListMode? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
