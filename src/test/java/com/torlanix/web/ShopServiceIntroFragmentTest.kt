/*
 * Checks that the shop information's third tab ends with "Send us a message", and that tapping
 * that row opens a screen whose only ShopServiceIntroFragment loads the service introduction URL.
 * That URL is built from the server scheme and host, and the screen must also show "About the
 * shop". No login is needed. The side menu's about entry runs from a plain activity, and the
 * intent it starts builds the ContentFragmentHolderActivity that holds the tab fragment in
 * content_frame.
 */
package com.torlanix.web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import a6.LineConfig
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.shopinformation.ShopInformationTabFragment
import config.NyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sidebarmodel.SidebarNavType
import testsupport.Screens
import testsupport.ShopRun

/** J111: the shop information's customer service tab ends with "Send us a message", which opens the shop's service introduction page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ShopServiceIntroFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun sendUsAMessageOpensTheServiceIntroduction() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SidebarNavType.SidebarAboutNavType.provider()().execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val info = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopInformationTabFragment
        // A tab is selected only after this wait confirms that the pager has its adapter.
        ShopRun.idle { info.viewPager.adapter != null }
        info.tabLayout.getTabAt(2)!!.select()
        ShopRun.idle()
        val list = activity.findViewById<RecyclerView>(R.id.customer_info_recyclerview)
        // The message row is the list's last item. Scrolling there makes the RecyclerView bind it,
        // which puts its text into the view tree that Screens reads.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShopRun.idle()
        assertTrue(Screens.texts(list).toString(), Screens.shows(list, "Send us a message"))
        Screens.tap(activity, "Send us a message")

        val next = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        ShopRun.idle()
        val intro = page.supportFragmentManager.fragments.filterIsInstance<ShopServiceIntroFragment>().single()
        assertEquals("${NyConfig.getServerScheme()}://${LineConfig.logger.getHost()}/V2/Shop/ServiceIntro?shopId=1&page=1&action=QuestionInsert",
            shadowOf(intro.webView).lastLoadedUrl)
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("About the shop"))
    }
}
