package viewholder

/**
 * A row that reloads what it shows when its page comes back to the screen.
 */
interface RefreshableHolder {
    fun refresh()
}
