package testsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.nineyirouter.RouteMeta
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * How the job tests open and read screens: a route's intent as the app starts it, the screen the app starts next,
 * the texts a screen shows, a tap on one.
 */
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

    /** A plain screen to start the app's navigation from. */
    fun start(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Starts, as Android would, the screen that [from] asked for last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun <T : View> all(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())

    /** The texts the screen shows now. */
    fun texts(activity: Activity): List<String> =
        all(activity.window.decorView, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    /** Taps the shown text [text] (or the nearest clickable view around it). */
    fun tap(activity: Activity, text: String) {
        var view: View? = all(activity.window.decorView, TextView::class.java).first { it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("nothing to tap at $text")).performClick()
    }
}
