/*
 * Switches the member's store for a sale page and reports the outcome through the view model's
 * events. The repository result first goes to trackSwitchStore, which writes the store into
 * pxPrefs only when a nonzero store id came back. Its return code then picks the event: success,
 * with or without a store change, posts SwitchStoreFinished, and failure codes track errorState.
 */
package dorvirex

import app.observers.Analytics
import com.torlanix.data.model.px.AvailableLocationReturnCode
import prefs.PxPrefs
import crash.CrashReporter
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun NearbyRetailStoreStocksPopupViewModel.switchStoreCoroutine(
    reportErrors: Boolean,
    storeCode: String,
    salePageId: Int,
    pxPrefs: PxPrefs,
    switchedSalePageId: Int,
) {
    try {
        loadingState.postValue(ShowLoading(true))

        val result = repository.switchStore(
            storeCode,
            salePageId,
            null,
            true
        )

        trackSwitchStore(storeCode, result, pxPrefs)

        // Any other return code posts no event, apart from hiding the loading indicator.
        when (result.code) {
            AvailableLocationReturnCode.Success,
            AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                switchStoreState.postValue(SwitchStoreFinished(switchedSalePageId))
            }
            AvailableLocationReturnCode.Failed,
            AvailableLocationReturnCode.Unknown,
            AvailableLocationReturnCode.NoDeliveryStore -> {
                Analytics.trackEvent(data = errorState)
            }
            else -> {}
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashReporter.report(e)
        }
        Analytics.trackEvent(data = errorState)
    } finally {
        loadingState.postValue(ShowLoading(false))
    }
}
