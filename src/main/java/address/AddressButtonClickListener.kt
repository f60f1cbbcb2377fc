/*
 * Opens the custom map with the fragment's location as its only entry, tagged as the detail shop
 * type. A tap does nothing while the fragment has no location.
 */
package address

import android.view.View
import app.navigation2.Navigator
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** The store detail's address: opens the store on the map. */
class AddressButtonClickListener(
    private val fragment: O2OStoreDetailFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val location = fragment.locationData ?: return
        Navigator.openCustomMap(view.context, arrayListOf(location), CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.name)
    }
}
