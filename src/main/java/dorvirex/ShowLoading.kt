/*
 * Loading event; each coroutine posts true at start and false in finally.
 */
package dorvirex

internal data class ShowLoading(val shouldShow: Boolean = true)
