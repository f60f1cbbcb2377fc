package viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.api.WebApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.newo2o.LocationListDataList
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PxPrefs
import shipping.ShippingMethod
import storeevent.DismissEvent
import storeevent.EmptyStateEvent
import storeevent.SearchVisibilityEvent
import storeevent.ShowListEvent
import storeevent.StoreListEvent
import storeitem.StoreItemWrapper
import ui.observers.EventLiveData

/**
 * The store list sheet: the shop's stores that serve the member's delivery address, nearest to
 * the member's current store first, and the setting of one of them as the member's store.
 */
class StoreListViewModel(application: Application, val pxPrefs: PxPrefs) : AndroidViewModel(application) {

    private val noStoreState = EventLiveData<ShowListEvent>()
    private val storeListState = EventLiveData<StoreListEvent>()
    private val currentStoreClosedState = EventLiveData<EmptyStateEvent>()
    private val storeSetState = EventLiveData<DismissEvent>()
    private val loadingState = EventLiveData<SearchVisibilityEvent>()

    /** The stores last loaded, by id. */
    internal var stores: List<LocationListDataList> = emptyList()

    /** No store serves the address: the empty state shows. */
    fun getInitStoreListStateLiveData(): LiveData<ShowListEvent> = noStoreState

    /** The stores to list. */
    fun getSetErrorStateLiveData(): LiveData<StoreListEvent> = storeListState

    /** The stores to list, while the member's current store is not among them. */
    fun getSetEmptyStateLiveData(): LiveData<EmptyStateEvent> = currentStoreClosedState

    /** A store was set: the sheet closes. */
    fun getIsLoadingLiveData(): LiveData<DismissEvent> = storeSetState

    /** A load or a store setting is running. */
    fun getSelectedStoreServicePage(): LiveData<SearchVisibilityEvent> = loadingState

    /** The stores couldn't be had: the sheet shows it has none to offer. */
    internal fun showNoStore() = noStoreState.postValue(ShowListEvent)

    internal fun setLoading(loading: Boolean) = loadingState.postValue(SearchVisibilityEvent(loading))

    /** Loads the stores and posts the state they give; [storeId] is the member's current store. */
    internal suspend fun loadStores(storeId: Int): List<StoreItemWrapper> {
        val shopId = AppConfig.AppSettingsInstance.getShopId()
        val all = WebApiClient.getShopLocationList(shopId, null, null).Data.orEmpty()
        val origin = all.firstOrNull { it.Id == storeId }
        // Delivery from a store is offered by the domestic stores that take pickup orders.
        stores = all.filter { it.Domestic == 1 && it.IsAvailableLocationPickup }
        val items = stores
            .map { StoreItemWrapper(it.Id, it.name.orEmpty(), distanceKm(origin, it), it.Id == storeId) }
            .sortedBy { it.distance }
        when {
            items.isEmpty() -> noStoreState.postValue(ShowListEvent)
            storeId != 0 && items.none { it.id == storeId } -> currentStoreClosedState.postValue(EmptyStateEvent(items))
            else -> storeListState.postValue(StoreListEvent(items))
        }
        return items
    }

    /** Makes the store of [storeId] the member's delivery store for [address], with the shop and on the device. */
    internal suspend fun setStore(storeId: Int, address: String) {
        val store = stores.firstOrNull { it.Id == storeId } ?: throw IllegalArgumentException("no store $storeId")
        val arranged = withContext(Dispatchers.IO) {
            TorlaNixApiClientV2.webApiService
                .arrangeAvailableLocation(AppConfig.AppSettingsInstance.getShopId(), store.Id, pxPrefs.locationId, false)
                .blockingFirst()
        }
        val location = arranged.Data ?: throw IllegalStateException(arranged.Message)
        pxPrefs.apply {
            locationId = location.LocationId
            shippingMethod = ShippingMethod.RetailStoreDelivery.name
            this.storeId = store.Id
            storeName = store.name.orEmpty()
            this.address = address
        }
        storeSetState.postValue(DismissEvent)
    }

    private fun distanceKm(from: LocationListDataList?, to: LocationListDataList): Double {
        if (from == null) return 0.0
        val result = FloatArray(1)
        Location.distanceBetween(
            from.Latitude.toDouble(), from.Longitude.toDouble(), to.Latitude.toDouble(), to.Longitude.toDouble(), result
        )
        return Math.round(result[0] / 100.0) / 10.0
    }
}
