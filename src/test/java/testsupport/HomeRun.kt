package testsupport

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as a user starts it: the splash hands on to the main screen, which shows the CMS home. */
object HomeRun {
    /** Starts WelcomePageActivity as the launcher does and the main screen it starts, once the home list has rows. */
    fun open(): MainActivity {
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        ShopRun.idle { splash.get().isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup().get()
        ShopRun.idle { (list(main)?.adapter?.itemCount ?: 0) > 0 }
        return main
    }

    fun list(main: MainActivity): RecyclerView? = main.findViewById(R.id.cms_view_recycler_view)

    /** Scrolls the home list row by row until [text] shows, and taps it (or the nearest clickable view around it). */
    fun tap(main: MainActivity, text: String) {
        val list = list(main)!!
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            ShopRun.idle()
            var view: View? = Screens.all(list, TextView::class.java).firstOrNull { it.text.toString() == text }
            while (view != null && !view.isClickable) view = view.parent as? View
            if (view != null) {
                view.performClick()
                ShopRun.idle()
                return
            }
        }
        throw AssertionError("the home shows no $text")
    }
}
