package storemap

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.torlanix.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import prefs.PxPrefs
import shipping.ShippingMethod

/**
 * The pickup map's observers, by type: 0 navigation, 1 loading, 2 message, 3 the store list
 * (drawn as markers), 4 the picked store (shown in the detail card).
 */
class LiveDataObserver<T>(private val fragment: RetailStorePickupMap, private val type: Int) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> navigate(value as RetailStorePickupViewModel.Navigation)
            1 -> fragment.progressBar.isVisible = value as Boolean
            2 -> Toast.makeText(fragment.requireContext(), value as Int, Toast.LENGTH_SHORT).show()
            3 -> {
                @Suppress("UNCHECKED_CAST")
                showMarkers(value as List<RetailStoreWrapper>)
            }
            else -> showStore(value as Int?)
        }
    }

    private fun navigate(navigation: RetailStorePickupViewModel.Navigation) {
        val activity = fragment.activity ?: return
        when (navigation) {
            is RetailStorePickupViewModel.Navigation.StoreConfirmed -> {
                val store = navigation.store
                PxPrefs.getInstance(activity).apply {
                    shippingMethod = ShippingMethod.RetailStorePickup.name
                    storeId = store.id
                    storeName = store.name
                    locationId = store.id
                    address = store.address
                }
                Toast.makeText(activity, activity.getString(R.string.retail_store_map_store_chosen, store.name), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            RetailStorePickupViewModel.Navigation.Search -> {
                // Back to the list the map was opened from; the map alone closes the picker.
                if (!fragment.parentFragmentManager.popBackStackImmediate()) activity.finish()
            }
        }
    }

    private fun showMarkers(stores: List<RetailStoreWrapper>) {
        val markers = fragment.viewModel.markers.value
        markers.forEach { it.remove() }
        markers.clear()
        for (store in stores) {
            val options = MarkerOptions()
                .position(LatLng(store.latitude, store.longitude))
                .title(store.name)
                .icon(fragment.createMarkerIcon(isLarge = store.isSelected, isFullOrder = store.isFullOrder))
            fragment.map.addMarker(options)?.let {
                it.tag = store.id
                markers.add(it)
            }
        }
    }

    private fun showStore(storeId: Int?) {
        val store = fragment.viewModel.getSelectedRetailStore()
        if (storeId == null || store == null) return
        val context = fragment.requireContext()
        fragment.storeNameText.text = store.name
        fragment.storeAddressText.text = store.address
        fragment.pickUpTimeText.text = context.getString(R.string.retail_store_map_pick_up_time, store.pickupTime)
        fragment.weekdayOpenTimeText.text = context.getString(R.string.retail_store_map_weekday_open_time, store.weekdayOpenTime)
        fragment.weekendOpenTimeText.text = context.getString(R.string.retail_store_map_weekend_open_time, store.weekendOpenTime)
        if (fragment.retailStoreDetail.visibility != View.VISIBLE) {
            fragment.slideViewVertically(fragment.retailStoreDetail, View.VISIBLE, 200)
            fragment.slideViewVertically(fragment.retailStoreConfirmView, View.VISIBLE, 150)
        }
    }
}
