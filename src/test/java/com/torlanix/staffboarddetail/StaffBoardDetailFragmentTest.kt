package com.torlanix.staffboarddetail

import android.app.Activity
import app.navigation2.Navigator
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/** J59: a staff-board work opens its detail: the post and the products it shows. */
@RunWith(RobolectricTestRunner::class)
class StaffBoardDetailFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aWorkShowsItsPostAndProducts() {
        val intent = Screens.started { Navigator.createStaffBoardDetail("1", "Article").execute(it) }
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val root = host.window.decorView
        ShopRun.idle { Screens.shows(root, "Brew at 80 degrees") }
        assertTrue(Screens.texts(root).toString(), Screens.shows(root, "Brew at 80 degrees"))
    }
}
