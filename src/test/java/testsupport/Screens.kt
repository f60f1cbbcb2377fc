package testsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.AppConfig
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the member-zone job tests share: the screen the app starts next, the texts a screen shows, a tap on one. */
object Screens {
    /** The stand-in's member (stubs/server/shop.json). */
    const val MEMBER_ID = 5001

    /** The member signed in as the app keeps it: the shop's session and the member id the screens check. */
    fun signIn() {
        ShopRun.logIn()
        AppConfig.setMember(MEMBER_ID, "", ShopRun.PHONE)
    }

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
