package app.ui.tradesorder

/**
 * What the order reminder offers once loaded.
 */
sealed class LoadingState {

    /**
     * The reminder's link button: its title, its label and the page it opens.
     */
    data class ReminderLinkAction(
        val title: String,
        val label: String,
        val link: String,
    ) : LoadingState()
}
