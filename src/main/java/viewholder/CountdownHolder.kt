package viewholder

/**
 * A row that shows a countdown; it is ticked once a second with the current time.
 */
interface CountdownHolder {
    fun onTick(now: Long, force: Boolean)
}
