/*
 * Opens the reach-quantity screen the way the app hosts a fragment by name. An intent with the
 * content-redirect action names the fragment class and passes promotion id 1 as its arguments, and
 * ContentFragmentHolderActivity builds it. After logging in, the test waits for a sale page's
 * name, then clicks the rules link and waits for the rule text.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.content.Intent
import android.view.View
import cartresources.CartIds
import androidx.core.os.bundleOf
import com.torlanix.ContentFragmentHolderActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/** J64: the reach-quantity screen lists the sale pages the promotion counts; its rules link shows the rules. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartReachQtyFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun listsThePromotionsSalePages() {
        // Logs in before the host is built, so the fragment's first load runs as a member.
        ShopRun.logIn()
        val intent = Intent("com.torlanix.CONTENT_REDIRECT")
            .putExtra("targetName", ShoppingCartReachQtyFragment::class.java.name)
            .putExtra("targetArguments", bundleOf("promotion_id" to 1))
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        ShopRun.idle { Screens.shows(host.window.decorView, "Ceremonial Matcha") }
        assertTrue(Screens.texts(host).toString(), Screens.shows(host.window.decorView, "Ceremonial Matcha"))

        // The rules link is found by its CartIds id. The rule text is then looked for in the same
        // host window, not in a newly started activity.
        host.findViewById<View>(CartIds.shoppingcart_reachqty_promotion_rules).performClick()
        ShopRun.idle { Screens.shows(host.window.decorView, "Buy 2, get 10% off") }
        assertTrue(Screens.texts(host).toString(), Screens.texts(host).any { it.contains("Buy 2, get 10% off") })
    }
}
