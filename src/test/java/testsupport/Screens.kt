package testsupport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.torlanix.nineyirouter.RouteMeta
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** How the job tests open and read screens: a route's intent as the app starts it, the texts a view tree shows. */
object Screens {
    /** Navigates [route] from the application, as the app does, and returns the intent it started. */
    fun intentOf(route: RouteMeta): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        route.navigate(app, null)
        ShopRun.idle()
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("route ${route.path} started nothing")
    }

    /** Runs [open] from a plain activity, as a screen of the app does, and returns the intent of the screen it started. */
    fun started(open: (Context) -> Unit): Intent {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(caller)
        ShopRun.idle()
        return shadowOf(caller).nextStartedActivity ?: throw AssertionError("nothing was started")
    }

    /** Every text shown in [root]'s tree. */
    fun texts(root: View?): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view of type [T] in [root]'s tree. */
    inline fun <reified T : View> find(root: View?): T? = find(root, T::class.java)

    fun <T : View> find(root: View?, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    fun shows(root: View?, text: String): Boolean = texts(root).any { it.contains(text) }
}
