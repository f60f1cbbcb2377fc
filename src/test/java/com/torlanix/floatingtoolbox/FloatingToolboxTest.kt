package com.torlanix.floatingtoolbox

import com.torlanix.floatingtoolbox.view.FloatingToolbox
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/**
 * J18: a toolbox item's shop link opens its screen in the app: the shop's coupon item opens the coupon list, its
 * favourites item the favourites list.
 */
@RunWith(RobolectricTestRunner::class)
class FloatingToolboxTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theCouponItemOpensTheCouponList() {
        val next = Screens.started { FloatingToolbox(it).openUrl("/v2/coupon/list") }
        assertEquals("com.torlanix.module.coupon.ui.main.CouponMainActivity", next.component?.className)
    }

    @Test
    fun theFavouritesItemOpensTheFavouritesList() {
        val next = Screens.started { FloatingToolbox(it).openUrl("/v2/favorite") }
        assertEquals("com.torlanix.trace.pager.TraceListTabFragment", next.getStringExtra("targetName"))
        assertEquals(0, next.getBundleExtra("targetArguments")?.getInt("tracePagerSelectedPosition"))
    }
}
