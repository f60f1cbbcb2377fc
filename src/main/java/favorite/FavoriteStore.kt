package favorite

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The sale pages the user marked as favourites, one key per sale page id, so a card can show its
 * heart without asking the server.
 */
class FavoriteStore(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun addFavorite(salePageId: Int) {
        sharedPreferences.edit().putBoolean(salePageId.toString(), true).apply()
        notifyChanged()
    }

    /** Tells the observers of [changes] that the favourites changed. */
    fun notifyChanged() {
        changed.postValue(sharedPreferences.all.keys.mapNotNull { it.toIntOrNull() }.toSet())
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.favorite"

        private val changed = MutableLiveData<Set<Int>>()

        /** The favourite sale page ids, after each change. */
        val changes: LiveData<Set<Int>> get() = changed
    }
}
