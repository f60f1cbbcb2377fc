package searchitem

import search.model.SearchItem

/** The "clear history" row under the expanded history. */
class SearchLogFooter(label: String) : SearchItem<String>(5, label)
