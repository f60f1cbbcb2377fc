package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * What the shopper chose for buying from a retail store, kept on the device: the way of shipping,
 * the store (its code, id and name, and the stock it had when switched to), the pickup location
 * and its address, and the layout of the store's product list.
 */
class PxPrefs private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.px.prefs", Context.MODE_PRIVATE)

    var shippingMethod: String
        get() = prefs.getString("shippingMethod", "").orEmpty()
        set(value) = prefs.edit { putString("shippingMethod", value) }

    var storeCode: String
        get() = prefs.getString("storeCode", "").orEmpty()
        set(value) = prefs.edit { putString("storeCode", value) }

    var selectedStoreCode: String
        get() = prefs.getString("selectedStoreCode", "").orEmpty()
        set(value) = prefs.edit { putString("selectedStoreCode", value) }

    var storeId: Int
        get() = prefs.getInt("storeId", 0)
        set(value) = prefs.edit { putInt("storeId", value) }

    var storeName: String
        get() = prefs.getString("storeName", "").orEmpty()
        set(value) = prefs.edit { putString("storeName", value) }

    var stockCount: Int
        get() = prefs.getInt("stockCount", 0)
        set(value) = prefs.edit { putInt("stockCount", value) }

    /** Set while a store switch waits to be confirmed by the list. */
    var isSwitched: Boolean
        get() = prefs.getBoolean("isSwitched", false)
        set(value) = prefs.edit { putBoolean("isSwitched", value) }

    /** The pickup location; 0 until one is chosen. */
    var locationId: Int
        get() = prefs.getInt("locationId", 0)
        set(value) = prefs.edit { putInt("locationId", value) }

    var address: String
        get() = prefs.getString("address", "").orEmpty()
        set(value) = prefs.edit { putString("address", value) }

    var gridColumnCount: Int
        get() = prefs.getInt("gridColumnCount", 2)
        set(value) = prefs.edit { putInt("gridColumnCount", value) }

    /** The store's list loads its first page as a fresh list. */
    var isShopping2Enabled: Boolean
        get() = prefs.getBoolean("isShopping2Enabled", false)
        set(value) = prefs.edit { putBoolean("isShopping2Enabled", value) }

    companion object {
        @Volatile
        private var instance: PxPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): PxPrefs =
            instance ?: synchronized(this) { instance ?: PxPrefs(context).also { instance = it } }
    }
}
