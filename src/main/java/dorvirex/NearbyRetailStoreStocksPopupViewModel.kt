package dorvirex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.torlanix.R
import kotlinx.coroutines.launch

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

    /** The list's heading: how many nearby stores are listed. */
    val listTitleState: LiveData<String> by lazy {
        storeListState.map { AppContextHolder.get().getString(R.string.nearby_retail_store_stocks_popup_list_title, it.list.size) }
    }

    /** True once the member's current store turns out to hold none of the product. */
    val storeClosedState: LiveData<Boolean> by lazy { noStockState.map { true } }

    /** The current store row shows while that store isn't known to be out of stock. */
    val currentStoreVisibleState: LiveData<Boolean> by lazy { storeClosedState.map { !it } }

    /** Loads the nearby stores' stocks of the sale page; selectedStoreId is the member's store. */
    fun fetchNearbyStoreStocks(salePageId: Int, selectedStoreId: Int) {
        viewModelScope.launch { fetchNearbyStoreStocksCoroutine(true, salePageId, selectedStoreId) }
    }

    /** Makes the store [storeCode] the member's store for the sale page; switchStoreState tells when done. */
    fun switchStore(storeCode: String, salePageId: Int, pxPrefs: PxPrefs) {
        viewModelScope.launch { switchStoreCoroutine(true, storeCode, salePageId, pxPrefs, salePageId) }
    }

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
