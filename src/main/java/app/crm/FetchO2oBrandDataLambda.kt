/*
 * Fetches an outer point by id through the fragment's ShopMainRepo and binds it, with the activity
 * and the fragment's brand data, into the brand popup. If anything other than cancellation fails,
 * the error is optionally reported and the popup is shown and bound with a null point.
 */
package app.crm

import android.app.Activity
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.shopapp.ShopMainFragmentV2
import crash.CrashReporter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the outer point into the brand popup; on failure the popup is shown without a point.
 */
class FetchO2oBrandDataLambda(
    private val logErrors: Boolean,
    private val fragment: ShopMainFragmentV2,
    private val pointId: String,
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            // When the popup is null, the whole block is skipped and no fetch is made.
            fragment.brandPopup?.run {
                val activity: Activity? = fragment.activity
                val brandData = fragment.customizeBrandData
                val shopMainMobileVipVm = ShopMainFragmentV2.getShopMainRepo(fragment)
                val returnMessage: OuterPoint? = shopMainMobileVipVm.getOuterPoint(pointId)
                bind(activity, brandData, returnMessage)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // handled as a load failure.
            if (e is CancellationException) throw e
            if (logErrors) {
                CrashReporter.report(e)
            }

            // The fallback runs only when brand data exists; without it nothing is shown.
            fragment.customizeBrandData?.let { data ->
                fragment.brandPopup?.show()
                fragment.brandPopup?.bind(fragment.activity, data, null)
            }
        }
    }
}
