/*
 * A public TraceManager plus a mutable map from card id to extra info.
 */
package productcard.backinstock

import productcard.TraceManager

class InStockDataStore() {
    val traceManager = TraceManager()
    val extraInfoMap: MutableMap<Int, BackInStockProductCardViewExtraInfo> = mutableMapOf()
}
