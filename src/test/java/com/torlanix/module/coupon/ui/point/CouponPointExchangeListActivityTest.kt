/*
 * Resolves the point-exchange list route from its string resource and starts it from a bare
 * activity with a member signed in. Once the voucher is listed, the test taps it and checks that
 * the detail screen it opens shows the exchange label.
 */
package com.torlanix.module.coupon.ui.point

import app.bootstrap.StringRes2
import com.torlanix.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.router.resolver.RoutePathResolver
import testsupport.Screens
import testsupport.ShopRun

/** J94: the member zone's point-exchange list shows the shop's point-exchange coupons; one opens to be exchanged at a store. */
@RunWith(RobolectricTestRunner::class)
class CouponPointExchangeListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun listsPointExchangeCouponsThatOpenToExchange() {
        ShopRun.logIn()
        val from = Screens.start()
        RoutePathResolver.fromResource(StringRes2.routingCouponPointExchangeListActivity).start(from)
        val list = Screens.next(from)
        ShopRun.idle { "NT$100 voucher" in Screens.texts(list) }
        Screens.tap(list, "NT$100 voucher")
        val detail = Screens.next(list)
        // The label is read from resources, so the check follows the app's current string rather
        // than a fixed text.
        val exchange = detail.getString(R.string.coupon_detail_exchange)
        ShopRun.idle { exchange in Screens.texts(detail) }
        assertTrue(Screens.texts(detail).toString(), exchange in Screens.texts(detail))
    }
}
