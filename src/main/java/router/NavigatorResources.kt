package router

import android.content.res.Resources
import app.bootstrap.AppContext

/**
 * The app's resources for navigation code that builds intents outside any activity, read from
 * the process-wide AppContext each time.
 */
object NavigatorResources {
    val resources: Resources
        get() = AppContext.getResources()
}
