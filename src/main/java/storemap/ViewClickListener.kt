package storemap

import android.view.View
import com.torlanix.R
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap

/** Taps on the pickup map: 0 the confirm button, any other type the search bar. */
class ViewClickListener(private val fragment: RetailStorePickupMap, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        when (type) {
            0 -> {
                val store = viewModel.getSelectedRetailStore()
                if (store == null) {
                    viewModel.messageEvent.value.setValue(R.string.retail_store_map_pick_a_store)
                } else {
                    viewModel.navigationEvent.value.setValue(RetailStorePickupViewModel.Navigation.StoreConfirmed(store))
                }
            }
            else -> viewModel.navigationEvent.value.setValue(RetailStorePickupViewModel.Navigation.Search)
        }
    }
}
