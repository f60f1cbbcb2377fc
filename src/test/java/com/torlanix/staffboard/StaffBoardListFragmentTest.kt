package com.torlanix.staffboard

import android.graphics.Rect
import android.widget.Button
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

/** J58: the staff-board route lists the shop's works on screen, with the filter tabs the board offers; filters that leave no work empty the list. */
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
        // Mei's height leaves her one work, and the tab shows the chosen height
        host.findViewById<View>(R.id.bn_board_tab_height).performClick()
        ShopRun.idle()
        Screens.tap(host, "168 cm")
        ShopRun.idle { list() == 1 }
        ShopRun.idle()
        assertEquals("168 cm", host.findViewById<Button>(R.id.bn_board_tab_height).text.toString())
        // then a type she posted nothing of leaves none: the board empties, without a crash (an exception that
        // reaches the main thread would close the app) and with no "null" on screen
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            host.findViewById<View>(R.id.bn_board_tab_category).performClick()
            ShopRun.idle()
            Screens.tap(host, "Photo")
            ShopRun.idle { list() == 0 }
            ShopRun.idle()
        } finally {
            main.uncaughtExceptionHandler = before
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(0, list())
        assertFalse(Screens.texts(host).toString(), "null" in Screens.texts(host))
    }
}
