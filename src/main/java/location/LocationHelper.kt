package location

import android.content.Context
import prefs.PxPrefs

/**
 * The member's chosen location (the retail store area the shop shows); 0 until one is chosen.
 */
class LocationHelper private constructor(private val context: Context) {

    fun getLocationId(): Int = PxPrefs.getInstance(context).locationId

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocationHelper = LocationHelper(context.applicationContext ?: context)
    }
}
