/*
 * Follows the promotion page's info view to the rules page. The page is built from the same launch
 * intent as the promotion test and the header's info view is clicked. The intent Robolectric
 * recorded is then built into PromoteInfoActivity, and its visible texts are checked.
 */
package com.torlanix.module.promotion.ui.v2

import android.app.Activity
import navigation.ActivityFinisher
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

/** J61: the info mark on the promotion page opens the promotion's rules page: its name, rules and description. */
@RunWith(RobolectricTestRunner::class)
class PromoteInfoActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theInfoMarkShowsTheRules() {
        val intent = Screens.started { ActivityFinisher.openPromotionDetail(it, 1, false) }
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        // The promotion name showing means the header has loaded, so the info view can take the
        // click.
        ShopRun.idle { Screens.shows(page.window.decorView, "Green tea: 2 for 10% off") }
        page.findViewById<android.view.View>(app.R.id.promote_detail_header_info).performClick()
        // Robolectric records the started intent without launching it, so the test builds the next
        // activity itself.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PromoteInfoActivity::class.java.name, next.component!!.className)
        val texts = Screens.texts(Robolectric.buildActivity(PromoteInfoActivity::class.java, next).setup().get() as Activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Green tea: 2 for 10% off", "Buy any two green teas and save 10%.")))
        // The rule line is matched as a substring because it may sit inside a longer text.
        assertTrue(texts.toString(), texts.any { "Buy 2, get 10% off" in it })
    }
}
