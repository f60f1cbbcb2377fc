package com.torlanix.search

/**
 * Where the search page's data stands. [autoMessage] carries the keyword of a NO_AUTO_COMPLETE
 * state, which opens the results for that keyword.
 */
enum class SearchViewState {
    /** The hot keywords have arrived. */
    FETCHED,

    /** Suggestions for the typed text are being fetched. */
    AUTO_COMPLETE,

    /** Searching for [autoMessage] directly, without suggestions. */
    NO_AUTO_COMPLETE,

    /** The suggestions for the typed text are shown. */
    SUGGESTED;

    var autoMessage: String = ""
}
