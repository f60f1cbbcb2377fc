package com.torlanix.module.coupon.ui.history

import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J93 coupon history: the history route lists the member's used e-coupons, each with where it was used (store or app). */
@RunWith(RobolectricTestRunner::class)
class CouponHistoryFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun showsUsedCouponsAndWhereTheyWereUsed() {
        ShopRun.logIn()
        val from = Screens.start()
        AppRouter.route("ecouponhistory").navigate(from, null)
        val page = Screens.next(from)
        ShopRun.idle { "NT$100 voucher" in Screens.texts(page) }
        val texts = Screens.texts(page)
        val atStore = page.getString(R.string.coupon_history_use_source_location)
        val inApp = page.getString(R.string.coupon_history_use_source_app)
        assertEquals(texts.toString(), atStore, texts[texts.indexOf("NT$100 voucher") + 1])
        assertEquals(texts.toString(), inApp, texts[texts.indexOf("New member NT$50") + 1])
    }
}
