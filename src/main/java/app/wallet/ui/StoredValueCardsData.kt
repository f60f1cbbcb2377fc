/*
 * Immutable list of stored-value card items plus a selected position; it defaults to an empty list
 * with index 0.
 */
package app.wallet.ui

data class StoredValueCardsData(
    val list: List<StoredValueCardItem> = emptyList(),
    val selectedIndex: Int = 0
)
