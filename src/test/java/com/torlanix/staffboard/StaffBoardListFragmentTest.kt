package com.torlanix.staffboard

import android.graphics.Rect
import android.widget.TextView
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J58: the staff-board route lists the shop's works on screen, with the filter tabs the board offers. */
@RunWith(RobolectricTestRunner::class)
class StaffBoardListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theBoardListsTheWorks() {
        val intent = Screens.intentOf(
            AppRouter.build("com.torlanix.base.router.args.StaffBoardListFragment", StaffBoardListFragmentArgs().toBundle()),
        )
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().visible().get()
        val root = host.window.decorView
        val list = { Screens.find<RecyclerView>(root)?.adapter?.itemCount ?: 0 }
        ShopRun.idle { list() > 0 }
        assertEquals("the shop's two works", 2, list())
        ShopRun.idle()
        val onScreen = Screens.all(Screens.find<RecyclerView>(root)!!, TextView::class.java)
            .filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }
        assertTrue("the works on screen: $onScreen", onScreen.containsAll(listOf("Jasmine for spring", "My daily cup")))
        // no staff member has a height: that tab doesn't show
        assertFalse(host.findViewById<View>(R.id.bn_board_tab_height).isShown)
        host.findViewById<View>(R.id.bn_board_tab_category).performClick()
        ShopRun.idle()
        Screens.tap(host, "Photo")
        ShopRun.idle { list() == 1 }
        assertEquals("the shop's one photo", 1, list())
    }
}
