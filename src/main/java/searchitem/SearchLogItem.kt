package searchitem

import search.model.SearchItem

/** A keyword from the search history. */
class SearchLogItem(keyword: String) : SearchItem<String>(1, keyword)
