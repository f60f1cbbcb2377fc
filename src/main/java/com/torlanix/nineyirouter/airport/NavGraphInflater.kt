/*
 * Streams an XML resource with XmlPullParser and passes each destination element's label and name
 * to the callback, in document order.
 */
package com.torlanix.nineyirouter.airport

import android.content.Context
import navigation.DefaultInflateCallback
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a routing graph: every activity, fragment or destination element with a label (the route
 * key) and a name (the screen's class) becomes a route.
 */
class NavGraphInflater {
    fun inflate(context: Context, navResId: Int, callback: DefaultInflateCallback) {
        val parser = context.resources.getXml(navResId)
        try {
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name in DESTINATION_TAGS) {
                    // A label given as a string resource is resolved; 0 means it is a plain
                    // string, which is read as it stands.
                    val labelRes = parser.getAttributeResourceValue(ANDROID_NS, "label", 0)
                    val label = if (labelRes != 0) context.getString(labelRes) else parser.getAttributeValue(ANDROID_NS, "label")
                    val name = parser.getAttributeValue(ANDROID_NS, "name")
                    // Elements missing either attribute are skipped without a report.
                    if (label != null && name != null) {
                        callback.onDestination(label, name)
                    }
                }
                event = parser.next()
            }
        } finally {
            // Closes the parser even when parsing or the callback throws.
            parser.close()
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private val DESTINATION_TAGS = setOf("activity", "fragment", "dialog", "destination")
    }
}
