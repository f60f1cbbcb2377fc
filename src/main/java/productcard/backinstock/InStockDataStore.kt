package productcard.backinstock

import productcard.TraceManager

class InStockDataStore() {
    val helper = TraceManager()
    /**
     * Starts empty and is mutable, keyed by an Int id.
     */
    val extraInfoById: MutableMap<Int, BackInStockProductCardViewExtraInfo> = mutableMapOf()
}
