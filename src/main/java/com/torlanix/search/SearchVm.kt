package com.torlanix.search

import search.model.SearchItem

/** The rows the search page shows. */
class SearchVm(val items: MutableList<SearchItem<*>>)
