package com.torlanix.staffboard

import android.graphics.Rect
import android.widget.TextView
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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

/** J58: the staff-board route lists the shop's works on screen. */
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
    }
}
