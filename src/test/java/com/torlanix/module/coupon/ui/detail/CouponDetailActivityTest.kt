/*
 * Signs a member in before each test and opens coupon detail screens through app routes from a
 * bare starting activity. One test opens shop coupon 503, taps the take button and waits for the
 * taken label. The other exchanges coupon 602 through the coupon service, opens its detail as a
 * CyteRo coupon and unchecks the online-use switch. The store-use screen that opens must show the
 * copy id the exchange returned.
 */
package com.torlanix.module.coupon.ui.detail

import android.widget.CompoundButton
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import config.AppConfig
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J92 (and the detail routes of J09, J51, J84): a shop coupon's detail shows it and takes it; the member's
 * e-coupon, opened as the product page opens it (no copy named), opens its store use with its code.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Before
    fun member() = ShopRun.logIn()

    /**
     * Returns whether the text is on screen after the wait, so the caller's assertTrue is what
     * fails.
     */
    private fun shows(screen: android.app.Activity, text: String): Boolean {
        ShopRun.idle { text in Screens.texts(screen) }
        return text in Screens.texts(screen)
    }

    @Test
    fun aShopCouponIsShownAndTaken() {
        val from = Screens.start()
        AppRouter.toCouponDetail(503L, false).navigate(from, null)
        val detail = Screens.next(from)
        assertTrue(shows(detail, "Spring 15% off"))
        Screens.tap(detail, detail.getString(R.string.coupon_detail_take))
        assertTrue(shows(detail, detail.getString(R.string.coupon_detail_taken)))
    }

    @Test
    fun theMembersECouponIsUsedInAStoreWithItsCode() {
        val copy = TorlaNixApiClientV2.couponService.exchangeCoupon(AppConfig.INSTANCE.shopId, 602, 1, "TPE01", "Da'an flagship", "CyteRo").blockingFirst().cyteRoSlaveId
        val from = Screens.start()
        AppRouter.cyteRo(602L, 0L, "arg_from_other").navigate(from, null)
        val detail = Screens.next(from)
        assertTrue(shows(detail, "NT$100 voucher"))
        // Unchecking the switch is what starts the store-use screen read on the next line.
        detail.findViewById<CompoundButton>(R.id.coupon_detail_online_use).isChecked = false
        val use = Screens.next(detail)
        assertTrue(shows(use, copy.toString()))
    }
}
