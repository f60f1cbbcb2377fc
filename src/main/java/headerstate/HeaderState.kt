package headerstate

/** Whether a category page's list starts with a header picture. */
class HeaderState {
    var hasHeader = false
}
