package preference

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings file ("com.torlanix.shared.preference"), and the list page size kept in it. */
class AppPreferences(context: Context) :
    SharedPreferences by context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE) {

    /** How many products a list page asks for. */
    fun getPageSize(): Int = getInt(KEY_PAGE_SIZE, DEFAULT_PAGE_SIZE)

    companion object {
        const val FILE = "com.torlanix.shared.preference"
        const val KEY_PAGE_SIZE = "com.torlanix.list.page.size"
        const val DEFAULT_PAGE_SIZE = 20

        @JvmStatic
        fun getInstance(context: Context): AppPreferences = AppPreferences(context)
    }
}
