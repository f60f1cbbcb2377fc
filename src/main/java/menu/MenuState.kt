package menu

/** Options menu state of the main screen: the shell shows no menu items of its own. */
class MenuState {
    val hasItems = false
}
