/*
 * Empty-list event; isBusy is true only when the repository answers Busy.
 */
package dorvirex

internal data class ShowEmptyList(val isBusy: Boolean = false)
