package com.torlanix.search.result

/** A first page (NORMAL) or the page after those already shown (LOAD_MORE). */
enum class LoadType { NORMAL, LOAD_MORE }
