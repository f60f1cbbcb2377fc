package app.sidebar

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.navigationpage.NavigationPageActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.GlobalPreferences
import router.AppRouter
import testsupport.HomeRun
import testsupport.Screens
import testsupport.ShopRun

/** J17: once the app has started, the side menu's "add us on LINE" opens the shop's LINE official account. */
@RunWith(RobolectricTestRunner::class)
class SidebarItemsBuilderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun addLineOpensTheShopsAccount() {
        // The device has LINE, which opens its links.
        val account = Intent(Intent.ACTION_VIEW, Uri.parse("https://line.naver.jp/ti/p/@torlanixtea"))
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).addResolveInfoForIntent(account,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "jp.naver.line.android"; name = "LineLink" } })
        val main = HomeRun.open()
        // the home reads the shop's LINE account on its own call, which may come in after the home's rows
        ShopRun.idle { GlobalPreferences.getPreferences(main).contains("com.torlanix.shop.onlineCRMCode") }
        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, Screens.intentOf(AppRouter.navigationPage())).setup().get()
        // The shop's categories load above the rows first.
        ShopRun.idle { Screens.shows(menu.window.decorView, menu.getString(R.string.sidebar_category_title)) }
        val rows = Screens.find<RecyclerView>(menu.window.decorView)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        ShopRun.idle()
        Screens.tap(menu, menu.getString(R.string.sidebar_item_addline))
        ShopRun.idle()
        val line = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, line?.action)
        assertEquals("https://line.naver.jp/ti/p/@torlanixtea", line.dataString)
    }
}
