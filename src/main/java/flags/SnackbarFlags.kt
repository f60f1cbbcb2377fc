package flags

/**
 * Which screens have already shown, or shown and had dismissed, their one-time snackbar in this
 * process, by screen name.
 */
class SnackbarFlags private constructor() {
    val shownFlags: MutableMap<String, Boolean> = HashMap()
    val dismissedFlags: MutableMap<String, Boolean> = HashMap()

    fun hasShownFlag(name: String): Boolean = shownFlags[name] == true

    fun hasDismissedFlag(name: String): Boolean = dismissedFlags[name] == true

    companion object {
        private val instance = SnackbarFlags()

        @JvmStatic
        fun getInstance(): SnackbarFlags = instance
    }
}
