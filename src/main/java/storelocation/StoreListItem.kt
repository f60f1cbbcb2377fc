package storelocation

/** A row of a store list. */
sealed class StoreListItem {
    /** A store, by id and name. */
    data class StoreEntry(val id: Int, val name: String) : StoreListItem()
}
