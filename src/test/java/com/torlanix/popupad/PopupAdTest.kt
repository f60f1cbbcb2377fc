/*
 * Starts the main activity flagged as coming from the welcome page and waits for the popup ad
 * fragment's view. It then checks that tapping the ad image starts the product page for sale page
 * 101. Intents started before the tap are drained first, so the one read afterwards comes from the
 * tap.
 */
package com.torlanix.popupad

import android.content.Intent
import com.torlanix.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J08: the main screen shows the shop's popup ad; tapping its picture opens the page it links to. */
@RunWith(RobolectricTestRunner::class)
class PopupAdTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun tappingTheAdOpensItsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        // A lambda rather than a value, because the fragment is not there at setup; each call
        // looks it up again.
        val ad = { main.supportFragmentManager.fragments.filterIsInstance<PopupAd>().firstOrNull() }
        ShopRun.idle { ad()?.view != null }
        while (shadowOf(main).nextStartedActivity != null) Unit
        ad()!!.requireBinding.adImage.performClick()
        ShopRun.idle()
        val page = shadowOf(main).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", page?.component?.className)
        // 0 is the fallback for a missing extra, so a missing id fails the check.
        assertEquals(101, page.getIntExtra("salePageId", 0))
    }
}
