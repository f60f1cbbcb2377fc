package sd

/**
 * What the quick checkout popup is told to do with a server answer: Redirect continues on the
 * payment page the answer names; None leaves the popup as it is.
 */
enum class PopupEvent {
    Redirect,
    None,
}
