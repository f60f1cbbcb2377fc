package storemap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.Marker
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import ui.observers.EventLiveData

/**
 * The pickup map's state: the stores on the map, the one picked (by id) and the markers drawn for
 * them. The events are made on first use.
 */
class RetailStorePickupViewModel : ViewModel() {

    /** A LiveData whose value is never null: it starts with [initial]. */
    class ValueLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
        override fun getValue(): T = super.getValue()!!
    }

    /** What the map asks its screen to do next. */
    sealed class Navigation {
        /** The picked store became the member's pickup store: the picker closes. */
        data class StoreConfirmed(val store: RetailStoreWrapper) : Navigation()

        /** Back to the store list to search it. */
        object Search : Navigation()
    }

    val navigationEvent = lazy { EventLiveData<Navigation>() }

    val loadingEvent = lazy { EventLiveData<Boolean>() }

    /** A message (string resource) to show the member. */
    val messageEvent = lazy { EventLiveData<Int>() }

    /** The markers on the map, tagged with their store's id. */
    val markers = lazy { ArrayList<Marker>() }

    val retailStoreList = ValueLiveData<List<RetailStoreWrapper>>(emptyList())

    private val selectedId = MutableLiveData<Int?>(null)

    /** The picked store's id; null while none is picked. */
    val selectedStoreId: LiveData<Int?>
        get() = selectedId

    /** The stores to show; the one marked selected is picked. */
    fun setRetailStoreList(stores: ArrayList<RetailStoreWrapper>) {
        retailStoreList.value = stores
        selectedId.value = stores.firstOrNull { it.isSelected }?.id
    }

    fun getSelectedRetailStore(): RetailStoreWrapper? {
        val id = selectedId.value ?: return null
        return retailStoreList.value.firstOrNull { it.id == id }
    }

    /** Picks the store of [storeId]; null clears the pick. */
    fun selectStore(storeId: Int?) {
        retailStoreList.value.forEach { it.isSelected = it.id == storeId }
        selectedId.value = storeId
    }
}
