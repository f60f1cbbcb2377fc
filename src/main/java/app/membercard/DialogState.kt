package app.membercard

/**
 * The outcome of a card operation that needs a popup: its message (null: the generic
 * system-busy text) and whether the screen closes after the popup.
 */
data class DialogState(
    val message: String? = null,
    val finishActivity: Boolean = false,
)

typealias ResultState = DialogState
