/*
 * Posted after a successful store switch, carrying the switched sale page id.
 */
package dorvirex

internal data class SwitchStoreFinished(val salePageId: Int)
