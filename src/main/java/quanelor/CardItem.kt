package quanelor

/** A forgotten membership card that can be picked for binding. */
data class CardItem(
    val cardCode: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    var selected: Boolean = false,
) {
    val isSelected: Boolean get() = selected
}
