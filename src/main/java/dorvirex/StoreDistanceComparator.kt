package dorvirex

import stockdata.StoreStocksResult.StoreStockWrapper

/**
 * This comparator will always put stores with stocks (i.e. stockCount > 0)
 * before those out of stock (i.e. stockCount = 0)
 */
class StoreDistanceComparator : Comparator<StoreStockWrapper> {
    /**
     * Only stock matters here: in-stock stores sort before out-of-stock ones, and the distance is
     * never compared.
     */
    override fun compare(o1: StoreStockWrapper, o2: StoreStockWrapper): Int {
        return (o2.stockCount > 0).compareTo(o1.stockCount > 0)
    }
}
