package com.torlanix.module.coupon.ui.history

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J93 coupon history: the history route shows the member's used e-coupons with the store each was used at. */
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
    fun showsUsedCouponsWithTheirStore() {
        Screens.signIn()
        val from = Screens.start()
        AppRouter.route("ecouponhistory").navigate(from, null)
        val page = Screens.next(from)
        ShopRun.idle { Screens.texts(page).any { "Da'an flagship" in it } }
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), "NT$100 voucher" in texts)
        assertTrue(texts.toString(), texts.any { "Da'an flagship" in it })
    }
}
