package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Where the app's analytics events end up. No analytics service is part of this build, so the
 * events, with the user id and user properties set at start, are kept in a bounded in-memory log
 * (newest last) and written to logcat under the tag "Analytics".
 */
class AnalyticsHelper private constructor() {

    /** One recorded event: its name and parameters. */
    class Event(val name: String, val params: Bundle)

    var userId: String? = null
        private set
    val userProperties = LinkedHashMap<String, String?>()
    private val log = ArrayDeque<Event>()

    val events: List<Event>
        get() = synchronized(log) { log.toList() }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setUserProperties(properties: Map<String, Any?>?) {
        properties?.forEach { (key, value) -> userProperties[key] = value?.toString() }
    }

    fun record(name: String, params: Bundle) {
        synchronized(log) {
            log.addLast(Event(name, params))
            while (log.size > MAX_EVENTS) log.removeFirst()
        }
        Log.d("Analytics", "$name $params")
    }

    fun sendScreenName(screenName: String?, title: String?) {
        record("screen_name", bundleOf("screen_name" to screenName, "title" to title))
    }

    fun sendViewPage(viewType: String?, title: String?, id: Any?, isFromPush: Boolean) {
        record("view_page", bundleOf("view_type" to viewType, "title" to title, "id" to id, "from_push" to isFromPush))
    }

    companion object {
        private const val MAX_EVENTS = 500
        private val INSTANCE = AnalyticsHelper()

        @JvmStatic
        fun getInstance(): AnalyticsHelper = INSTANCE

        @JvmStatic
        fun getInstance(context: Context?): AnalyticsHelper = INSTANCE

        /** A bundle of the non-null values, as strings. */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            val bundle = Bundle()
            for ((key, value) in pairs) {
                if (value != null) bundle.putString(key, value.toString())
            }
            return bundle
        }
    }
}
