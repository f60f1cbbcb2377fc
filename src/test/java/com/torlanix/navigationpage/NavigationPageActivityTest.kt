package com.torlanix.navigationpage

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.shopinformation.ShopInformationTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J15: the side menu opened from the toolbar lists the shop's category tree (a category opens its products) and its rows
 * (the info modules its build turns on, about the shop), and a row opens its screen; its top shortcuts open their pages (recently viewed: the history tab), and it shows the shop's
 * frequently used shortcuts (favourites: the favourites tab). J16: its share rows hand the app's store link to the share sheet, or show it as a QR code.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationPageActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun menu(): NavigationPageActivity {
        val intent = Screens.intentOf(AppRouter.navigationPage())
        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, intent).setup().get()
        ShopRun.idle()
        return menu
    }

    @Test
    fun theMenuListsTheShopsRowsAndAboutOpensTheShopInfo() {
        val menu = menu()
        // The list shows under the shortcuts: its rows show as it is scrolled down.
        val rows = scrollTo(menu, "")
        val about = menu.getString(R.string.sidebar_item_aboutus)
        assertTrue(rows.toString(), rows.containsAll(listOf("Article", "Album", "Video", about)))

        Screens.tap(menu, about)
        ShopRun.idle()
        val info = Screens.next(menu) as FragmentActivity
        ShopRun.idle()
        assertTrue(info.supportFragmentManager.fragments.toString(), info.supportFragmentManager.fragments.any { it is ShopInformationTabFragment })
        assertTrue(menu.isFinishing)
    }

    /** Scrolls the menu's list row by row until [text] shows (to its end for ""); gives the texts shown on the way. */
    private fun scrollTo(menu: NavigationPageActivity, text: String): List<String> {
        val list = Screens.find<RecyclerView>(menu.window.decorView)!!
        val seen = mutableListOf<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            ShopRun.idle { true }
            seen += Screens.texts(menu)
            if (text.isNotEmpty() && text in Screens.texts(menu)) break
        }
        return seen
    }

    @Test
    fun shareRowsHandOnTheStoreLink() {
        val menu = menu()
        scrollTo(menu, menu.getString(R.string.share_app_sidebar_title))
        Screens.tap(menu, menu.getString(R.string.share_app_sidebar_title))
        val chooser = shadowOf(menu).nextStartedActivity
        assertNotNull("share started nothing", chooser)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id="))

        scrollTo(menu, menu.getString(R.string.sidebar_badges_qrcode))
        Screens.tap(menu, menu.getString(R.string.sidebar_badges_qrcode))
        ShopRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("no QR code dialog", dialog is AlertDialog && dialog.isShowing)
    }

    @Test
    fun theShopsCategoryTreeShowsAndACategoryOpensItsProducts() {
        val menu = menu()
        val rows = Screens.texts(menu)
        assertTrue(rows.toString(), rows.containsAll(listOf(menu.getString(R.string.sidebar_category_title), "Green tea", "Teaware", "Snacks")))
        // a category opened out above it moves Teaware down a row
        Screens.tap(menu, "Green tea")
        ShopRun.idle()
        assertTrue(Screens.texts(menu).toString(), "Green tea samplers" in Screens.texts(menu))
        Screens.tap(menu, "Teaware")
        val page = shadowOf(menu).nextStartedActivity
        assertEquals(20, page?.getBundleExtra("extras")?.getInt("categoryId"))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun aTopShortcutOpensItsPage() {
        val menu = menu()
        Screens.tap(menu, menu.getString(R.string.sidebar_top_area_history_text))
        val page = shadowOf(menu).nextStartedActivity
        assertEquals("com.torlanix.trace.pager.TraceListTabFragment", page?.getStringExtra("targetName"))
        assertEquals(1, page.getBundleExtra("targetArguments")?.getInt("tracePagerSelectedPosition"))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun theShopsFrequentlyUsedShortcutsShow() {
        val menu = menu()
        assertTrue(Screens.texts(menu).toString(), Screens.texts(menu).containsAll(listOf("Favourites", "Recently viewed", "Tea journal")))
        Screens.tap(menu, "Favourites")
        val page = shadowOf(menu).nextStartedActivity
        assertEquals("com.torlanix.trace.pager.TraceListTabFragment", page?.getStringExtra("targetName"))
    }
}
