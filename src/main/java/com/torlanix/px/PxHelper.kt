package com.torlanix.px

import android.content.Context
import cache.CacheHolder
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import config.AppConfig
import prefs.PxPrefs
import rx.BaseSubscriber
import rx.RxHelper

/** Retail-store (PX) helpers of the shop. */
class PxHelper(private val context: Context) {

    /**
     * Asks the shop which store location serves the member ([retailStoreId] for a retail-store
     * delivery, else null) and keeps the answer as the member's location.
     */
    fun fetchAvailableLocation(holder: CacheHolder, retailStoreId: Int?) {
        val prefs = PxPrefs.getInstance(context)
        holder.add(
            RxHelper.applySchedulers(
                TorlaNixApiClientV2.webApiService.arrangeAvailableLocation(
                    AppConfig.instance.getShopId(), retailStoreId, prefs.locationId, false
                )
            ).subscribeWith(object : BaseSubscriber<AvailableRetailStoreLocation>() {
                override fun onNext(availableRetailStoreLocation: AvailableRetailStoreLocation) {
                    availableRetailStoreLocation.Data?.let { prefs.locationId = it.LocationId }
                }
            })
        )
    }
}
