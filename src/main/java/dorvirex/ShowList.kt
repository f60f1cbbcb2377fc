/*
 * Carries the stores to display, already sorted with stocked stores first.
 */
package dorvirex

import stockdata.StoreStocksResult.StoreStockWrapper

internal data class ShowList(val list: List<StoreStockWrapper>)
