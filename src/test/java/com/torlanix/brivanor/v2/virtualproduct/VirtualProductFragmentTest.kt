/*
 * Robolectric test that opens the product page of sale page 701, waits for the e-voucher
 * direction's "more" link to show, checks the explanatory sentence, then clicks the link and
 * builds whatever activity that click started. The started activity is built from the class named
 * in the intent's component, so the test does not depend on which host the route picks. That
 * activity must hold exactly one VirtualProductFragment, and its WebView must have last loaded the
 * shop's e-voucher description URL.
 */
package com.torlanix.brivanor.v2.virtualproduct

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.torlanix.product.ProductPageActivity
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

/** J89: an e-voucher's product page says how e-vouchers work, and its "How it works" opens the shop's e-voucher page. */
@RunWith(RobolectricTestRunner::class)
class VirtualProductFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun anEVoucherOpensItsDescriptionPage() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(701))).setup().visible().get()
        // This is a lambda rather than a value, so each call looks the view up again after the
        // page has loaded and redrawn.
        val more = { page.findViewById<View>(app.R.id.virtual_product_direction_text_more) }
        ShopRun.idle { more()?.isShown == true }
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("The e-voucher is sent to your account after payment."))
        more().performClick()
        // The page's shadow only records the started intent and launches nothing;
        // nextStartedActivity takes that intent so the test can build the activity by hand.
        val next = shadowOf(page).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val web = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        assertEquals(1, web.supportFragmentManager.fragments.filterIsInstance<VirtualProductFragment>().size)
        val url = shadowOf(Screens.find<WebView>(web.window.decorView)).lastLoadedUrl
        assertTrue(url, url.contains("/V2/VirtualProduct/EVoucherDescription?shopId=1"))
    }
}
