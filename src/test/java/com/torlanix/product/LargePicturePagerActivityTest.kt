/*
 * Opens the image viewer through the navigator with three pictures, start index 1 and request code
 * 7, and checks that it starts on that page. It then moves to the last page and checks the
 * counter. Finally it checks that a back press returns RESULT_OK with that page index.
 */
package com.torlanix.product

import android.app.Activity
import android.widget.TextView
import app.bootstrap.IdRes2
import app.navigation2.Navigator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J46: the image viewer opens at the asked picture and hands back the page the user left on. */
@RunWith(RobolectricTestRunner::class)
class LargePicturePagerActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theViewerReturnsTheLastPage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 1 is zero-based, so the viewer opens on b.jpg. The 7 is the request code checked
        // on the recorded start.
        Navigator.openLargePicturePager(caller, arrayListOf("a.jpg", "b.jpg", "c.jpg"), 1, null, 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        val viewer = Robolectric.buildActivity(LargePicturePagerActivity::class.java, started.intent).setup().get()
        assertEquals(1, viewer.pager.currentItem)
        // Moving to index 2 should make the one-based counter read 3/3 over the three pictures.
        viewer.pager.currentItem = 2
        ShopRun.idle()
        assertEquals("3/3", viewer.findViewById<TextView>(IdRes2.page_text).text.toString())
        viewer.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        // A default of -1 keeps a missing extra from passing for a page index.
        assertEquals(2, shadowOf(viewer).resultIntent.getIntExtra(LargePicturePagerActivity.EXTRA_RESULT_PAGE_INDEX, -1))
    }
}
