package search.adapter

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * The keywords the user searched for, newest first, kept in a preferences file of their own so
 * clearing that file clears the history.
 */
class SearchHistoryRecorder(context: Context) {

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun keywords(): List<String> {
        val json = prefs.getString(KEY_KEYWORDS, null) ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map { array.getString(it) }
    }

    /** Puts [keyword] first; an earlier search for the same keyword is dropped. */
    fun record(keyword: String) {
        val word = keyword.trim()
        if (word.isEmpty()) return
        val keywords = listOf(word) + keywords().filter { it != word }
        prefs.edit().putString(KEY_KEYWORDS, JSONArray(keywords).toString()).apply()
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.search.history"
        private const val KEY_KEYWORDS = "keywords"
    }
}
