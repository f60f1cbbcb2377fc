package fbevent

import android.os.Bundle

/**
 * Puts the id of an analytics event into a Facebook event's parameters, so the app and server
 * reports of the same event can be matched.
 */
class FbEventIdHelper private constructor() {

    fun putEventId(bundle: Bundle, eventId: String) {
        bundle.putString(KEY_EVENT_ID, eventId)
    }

    companion object {
        const val KEY_EVENT_ID = "_eventId"

        private val instance = FbEventIdHelper()

        @JvmStatic
        fun getInstance(): FbEventIdHelper = instance
    }
}
