package com.torlanix.module.coupon.ui.main

import android.app.Activity
import com.torlanix.base.api.TorlaNixApiClientV2
import config.AppConfig
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J91 the coupon routes open the coupon page on their tab: "list" the shop's coupons on offer, "myecoupon" the
 * member's (its e-coupons too); J92 taking a coupon from the list puts it among the member's coupons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a screen that holds all the shop's coupons
class CouponMainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Before
    fun member() = ShopRun.logIn()

    private fun open(route: String): Activity {
        val from = Screens.start()
        AppRouter.route(route).navigate(from, null)
        return Screens.next(from)
    }

    private fun shows(screen: Activity, text: String): Boolean {
        ShopRun.idle { text in Screens.texts(screen) }
        return text in Screens.texts(screen)
    }

    @Test
    fun theListShowsTheCouponsOnOffer() {
        assertTrue(shows(open("list"), "Free shipping"))
    }

    @Test
    fun aTakenCouponIsAmongTheMembersCoupons() {
        val list = open("list")
        assertTrue(shows(list, "Spring 15% off"))
        Screens.tap(list, "Spring 15% off")
        ShopRun.idle()
        assertTrue(shows(open("myecoupon"), "Spring 15% off"))
    }

    @Test
    fun anECouponGotForPointsIsAmongTheMembersCoupons() {
        TorlaNixApiClientV2.couponService.exchangeCoupon(AppConfig.INSTANCE.shopId, 602, 1, "TPE01", "Da'an flagship", "CyteRo").blockingFirst()
        assertTrue(shows(open("myecoupon"), "NT$100 voucher"))
    }
}
