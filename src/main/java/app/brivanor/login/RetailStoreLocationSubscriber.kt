/*
 * A subscriber for available retail store location results whose value and error handlers both do
 * nothing, so emissions and failures are discarded.
 */
package app.brivanor.login

import com.torlanix.data.model.px.AvailableRetailStoreLocation
import rx.BaseSubscriber

class RetailStoreLocationSubscriber : BaseSubscriber<AvailableRetailStoreLocation>() {
    override fun onNext(availableRetailStoreLocation: AvailableRetailStoreLocation) {}

    override fun onError(throwable: Throwable) {}
}
