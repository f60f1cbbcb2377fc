package router

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Opens the app screen an implicit intent names, such as one built from an app scheme with
 * [SCHEME_FORMAT]. The intent is limited to this app's own activities.
 */
class IntentRouter(private val intent: Intent) {

    /** Starts the screen; returns false when no screen of this app handles the intent. */
    fun navigate(context: Context): Boolean {
        intent.setPackage(context.packageName)
        val handler = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: return false
        context.startActivity(intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name))
        return true
    }

    companion object {
        /** The URI of an app scheme: "<scheme>://" with %s the scheme. */
        const val SCHEME_FORMAT = "%s://"
    }
}
