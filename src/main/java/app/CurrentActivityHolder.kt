package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The activity the user sees, for calls that need the screen in front. It follows the activities
 * of the application once [register] has run.
 */
object CurrentActivityHolder : Application.ActivityLifecycleCallbacks {

    private var registered = false
    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = current?.get()

    /** Registers once; later calls are ignored. */
    fun register(application: Application) {
        if (!registered) {
            registered = true
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
