package device

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** The device's location service, as the store maps and lists check it. */
object LayoutInflaterProvider {

    /** True while the device's location service is switched on. */
    @JvmStatic
    fun isLocationServiceOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
