/*
 * Checks that the article list opened by Navigator.createInfoModuleList, with the Article type and
 * the title "Articles", shows "Brewing guide" and not "Farm visit". Clicking the first row must
 * start ContentFragmentHolderActivity, with "tea-guide" as CustomPageHashCode in its
 * targetArguments bundle. No login is needed. The list screen is built from the intent that the
 * navigation started.
 */
package infomodule

import android.widget.ListView
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import content.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/** J29: the side menu's article list shows the shop's articles; a tap opens the article's page. */
@RunWith(RobolectricTestRunner::class)
class InfoModuleListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun articlesAreListedAndOpen() {
        val intent = Screens.started { Navigator.createInfoModuleList(ContentType.Article, "Articles").execute(it) }
        val list = Robolectric.buildActivity(InfoModuleListActivity::class.java, intent).setup().get()
        ShopRun.idle { Screens.shows(list.window.decorView, "Brewing guide") }
        val texts = Screens.texts(list)
        assertTrue(texts.toString(), "Brewing guide" in texts && "Farm visit" !in texts)
        val rows = Screens.find<ListView>(list.window.decorView)!!
        // Position 0 with row id 0 is clicked through the list's item click handling, without any
        // touch events.
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        val page = shadowOf(list).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
        assertEquals("tea-guide", page.getBundleExtra("targetArguments")?.getString("CustomPageHashCode"))
    }
}
