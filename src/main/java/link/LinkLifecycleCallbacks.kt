/*
 * Stores the data URI of each activity created fresh from an ACTION_VIEW intent in the shared
 * lastLink; a newer link overwrites it, and the other callbacks do nothing.
 */
package link

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Remembers the last link an activity of the app was opened with. */
class LinkLifecycleCallbacks(val application: Application) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val intent = activity.intent
        // A restored activity keeps its first intent, so the null check stops that link from being
        // recorded again after rotation.
        if (savedInstanceState == null && intent?.action == Intent.ACTION_VIEW && intent.data != null) {
            lastLink = intent.data
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        var lastLink: Uri? = null
    }
}
