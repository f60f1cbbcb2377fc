/*
 * Keeps a process-wide count of activities that have been created and not yet destroyed. It gets
 * this through the application's lifecycle callbacks once register has been called.
 */
package base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts the live activities of the process. */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * This guard stops the callbacks being added twice, which would count each activity twice.
     */
    private var registered = false
    var activityCount = 0
        private set

    /** Registers once; a second call is ignored. */
    fun register(application: Application) {
        if (!registered) {
            registered = true
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Only creation and destruction change the count; activities created before register are not
     * counted.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount--
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * The only instance, because the constructor is private.
         */
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance
    }
}
