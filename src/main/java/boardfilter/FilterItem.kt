package boardfilter

/**
 * One choice of a staff-board filter: the key it filters by ([id]), the values it keeps
 * ([data]), how they combine ([type], a WorkFilterType value) and the name shown.
 */
data class FilterItem(
    val id: String = "",
    val data: List<String> = emptyList(),
    val type: String = "",
    val name: String? = null
)
