package searchlist

/** The categories and tags the user picked to narrow a search. */
data class FilterSelection(val categoryIds: List<Int>, val tags: List<String>)
