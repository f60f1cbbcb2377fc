/*
 * Loads the nearby stores' stock for a sale page and posts the outcome to the view model's event
 * streams. Loading is posted true first and false in finally, so it is hidden on every path,
 * cancellation included. A busy reply posts an empty-list event. Any other reply posts either an
 * empty-list event or a sorted store list. A null result or any non-cancellation failure tracks
 * errorState, and reportErrors decides whether that failure also goes to CrashReporter.
 */
package dorvirex

import app.observers.Analytics
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import crash.CrashReporter
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun NearbyRetailStoreStocksPopupViewModel.fetchNearbyStoreStocksCoroutine(
    reportErrors: Boolean,
    salePageId: Int,
    selectedStoreId: Int,
) {
    try {
        // Show the loading indicator
        loadingState.postValue(ShowLoading(true))

        val result = repository.getStoreStocks(salePageId)
        if (result != null) {
            when (result.code) {
                NearbyRetailStoreStocks.ReturnCode.Busy -> {
                    emptyListState.postValue(ShowEmptyList(isBusy = true))
                }

                else -> {
                    if (result.stores.isEmpty()) {
                        emptyListState.postValue(ShowEmptyList())
                    } else {
                        val resultList = result.stores.toMutableList()

                        // Only stock is compared, not distance, and sortWith is stable, so stock
                        // counts 0,3,0,5 come out as 3,5,0,0 with each group in server order.
                        if (result.stores.size > 1) {
                            resultList.sortWith(StoreDistanceComparator())
                        }

                        storeListState.postValue(ShowList(resultList.toList()))
                    }

                    // This also runs when the store list is empty, so an empty non-busy reply
                    // tracks noStockState as well.
                    if (result.stores.none { it.storeId == selectedStoreId }) {
                        Analytics.trackEvent(data = noStockState)
                    }
                }
            }
        } else {
            Analytics.trackEvent(data = errorState)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling viewModelScope stops the coroutine instead of being tracked
        // as an error.
        throw e
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashReporter.report(e)
        }
        Analytics.trackEvent(data = errorState)
    } finally {
        // Hide the loading indicator
        loadingState.postValue(ShowLoading(false))
    }
}
