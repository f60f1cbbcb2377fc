package com.torlanix.cms

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.HomeRun
import testsupport.Screens
import testsupport.ShopRun

/**
 * J22: a blog post of the home that links to a CMS page opens that page in the content host, with the page's title
 * and modules. J13: the home's "see all" of the staff board opens the staff-board route in the same content host.
 */
@RunWith(RobolectricTestRunner::class)
class CustomPageFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aBlogLinkOpensItsCmsPage() {
        val main = HomeRun.open()
        HomeRun.tap(main, "How to brew green tea")
        val page = Screens.next(main)
        assertEquals(ContentFragmentHolderActivity::class.java, page.javaClass)
        val shown = { Screens.find<RecyclerView>(page.window.decorView)?.adapter?.itemCount ?: 0 }
        ShopRun.idle { shown() > 0 }
        val texts = Screens.all(page.window.decorView, android.view.View::class.java)
            .mapNotNull { (it as? android.widget.TextView)?.text?.toString() ?: it.contentDescription?.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Brewing guide", "Water, time, leaves")))
    }

    @Test
    fun theStaffBoardOpensInTheContentHost() {
        val main = HomeRun.open()
        HomeRun.tap(main, "See all 2 staff posts")
        val host = Screens.next(main)
        assertEquals(ContentFragmentHolderActivity::class.java, host.javaClass)
        ShopRun.idle { Screens.shows(host.window.decorView, "Jasmine for spring") }
        assertTrue(Screens.texts(host.window.decorView).toString(), Screens.shows(host.window.decorView, "My daily cup"))
    }
}
