package dorvirex

import androidx.lifecycle.ViewModel

import ui.observers.EventLiveData
import stockdata.NearbyRetailStoreStocksRepository
import stockdata.StoreSwitchResult
import prefs.PxPrefs
import shipping.ShippingMethod

class NearbyRetailStoreStocksPopupViewModel(
    val repository: NearbyRetailStoreStocksRepository = NearbyRetailStoreStocksRepository()
) : ViewModel() {
    /**
     * Each event stream is created the first time it is used.
     */
    internal val loadingState by lazy { EventLiveData<ShowLoading>() }

    internal val storeListState by lazy { EventLiveData<ShowList>() }

    internal val emptyListState by lazy { EventLiveData<ShowEmptyList>() }

    val noStockState by lazy { EventLiveData<Unit>() }

    internal val switchStoreState by lazy { EventLiveData<SwitchStoreFinished>() }

    val errorState by lazy { EventLiveData<Unit>() }

    val busyState by lazy { EventLiveData<Unit>() }

    internal fun trackSwitchStore(
            storeCode: String,
            storeSwitchResult: StoreSwitchResult,
            pxPrefs: PxPrefs
    ) {
        // A null or zero storeId leaves the prefs unchanged.
        if (storeSwitchResult.storeId == null || storeSwitchResult.storeId == 0)
            return

        // Inside apply, the bare storeCode refers to the parameter. this.storeCode is the prefs
        // field.
        pxPrefs.apply {
            shippingMethod = ShippingMethod.RetailStoreDelivery.name
            this.storeCode = storeCode
            selectedStoreCode = storeCode
            storeId = storeSwitchResult.storeId
            // A missing name is stored as an empty string.
            storeName = storeSwitchResult.storeName ?: ""
            stockCount = storeSwitchResult.stockCount
            isSwitched = false
        }
    }
}
