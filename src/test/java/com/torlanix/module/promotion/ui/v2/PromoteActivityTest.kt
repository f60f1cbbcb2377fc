package com.torlanix.module.promotion.ui.v2

import app.R
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import navigation.ActivityFinisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/**
 * J60: a promotion opened from a product list loads its detail and shows it in the promotion page; types 1-5 go to
 * the detail with the basket, the others to the activity detail.
 */
@RunWith(RobolectricTestRunner::class)
class PromoteActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aReachQuantityPromotionShowsItsDetail() {
        val intent = Screens.started { ActivityFinisher.openPromotionDetail(it, 1, false) }
        assertEquals(PromoteActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        ShopRun.idle { page.supportFragmentManager.findFragmentById(R.id.content_frame)?.view != null }
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_frame) is PromoteDetailFragment)
        ShopRun.idle { Screens.shows(page.window.decorView, "Green tea: 2 for 10% off") }
        assertTrue(Screens.texts(page.window.decorView).toString(), Screens.shows(page.window.decorView, "Green tea: 2 for 10% off") && Screens.shows(page.window.decorView, "Jasmine Green Tea"))
    }

    @Test
    fun aPlainDiscountGoesToTheActivityDetail() {
        val intent = Screens.started { ActivityFinisher.openPromotionDetail(it, 3, false) }
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        ShopRun.idle { page.supportFragmentManager.findFragmentById(R.id.content_frame) != null }
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_frame) is PromoteActivityDetailFragmentV2)
    }
}
