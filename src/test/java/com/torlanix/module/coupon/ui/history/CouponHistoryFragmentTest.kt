package com.torlanix.module.coupon.ui.history

import android.view.View
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J93 coupon history: the history route lists the member's used e-coupons, each with where it was used (the store or app); a store-used one opens its detail (J92), which offers no more use. */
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
        val atStore = page.getString(R.string.coupon_history_used_at_store, "Da'an flagship")
        val inApp = page.getString(R.string.coupon_history_use_source_app)
        assertEquals(texts.toString(), atStore, texts[texts.indexOf("NT$100 voucher") + 1])
        assertEquals(texts.toString(), inApp, texts[texts.indexOf("New member NT$50") + 1])
        // the store-used coupon opens its detail, which offers no more use
        Screens.tap(page, "NT$100 voucher")
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, next?.component?.className)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, next).setup().get()
        ShopRun.idle { detail.getString(R.string.coupon_history_used) in Screens.texts(detail) }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.coupon_detail_online_use).visibility)
        assertTrue(Screens.texts(detail).toString(), detail.getString(R.string.coupon_history_used) in Screens.texts(detail))
    }
}
