package searchitem

import search.model.SearchItem

/** The header that closes the history section and opens the hot keywords. */
class SearchDivider(title: String) : SearchItem<String>(0, title)
