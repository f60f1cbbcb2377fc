/*
 * Sets the shared AppContext.activity on each create and resume, and clears it on destroy. The
 * other lifecycle events leave it unchanged.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bootstrap.AppContext

/** Keeps AppContext.activity pointing at the activity in front. */
class AppActivityLifecycleCallbacks(val appControl: AppControl) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppContext.activity = activity
    }

    override fun onActivityStarted(activity: Activity) {}

    /**
     * Resuming sets the activity again, so returning to an earlier activity makes it current once
     * more.
     */
    override fun onActivityResumed(activity: Activity) {
        AppContext.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Only the activity still held is cleared. If A opens B and A is destroyed later, B stays
        // current.
        if (AppContext.activity === activity) {
            AppContext.activity = null
        }
    }
}
