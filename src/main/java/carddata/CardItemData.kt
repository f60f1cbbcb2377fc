package carddata

/** What one card of a card list shows: a [title] and an optional [description]. */
data class CardItemData(
    val title: String,
    val description: String? = null,
)
