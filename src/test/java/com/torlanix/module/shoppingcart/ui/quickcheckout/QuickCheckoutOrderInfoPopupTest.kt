/*
 * Exercises the quick checkout sheet against the member's cart. The test logs in, puts one item in
 * the cart through ShoppingCartApi, opens a product page and waits for the GarviNorView hint to
 * turn visible. Clicking the hint's first child shows the QuickCheckoutOrderInfoPopup fragment,
 * and confirming it must start the order list and leave cartQty at zero. After the same activity
 * is paused and resumed, the hint must be GONE.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.R
import app.shoppingcart.preview.ShoppingCartPreviewService
import cartapi.ShoppingCartApi
import com.torlanix.product.ProductPageActivity
import config.AppConfig
import garvinor.GarviNorView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * J63/J69: on a store-service product page the price hint shows while the cart holds something; a tap opens the quick
 * checkout sheet with the order the member's cart makes; its confirm places it and opens the order list; back on the
 * page, the emptied cart's hint is gone.
 */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutOrderInfoPopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Sums qty over every product of every preview the service returns, giving zero for an empty
     * cart. runBlocking is needed because the service call suspends.
     */
    private fun cartQty(): Int = runBlocking { ShoppingCartPreviewService().getPreviews().flatMap { it.productList }.sumOf { it.qty } }

    @Test
    fun confirmPlacesTheCartsOrder() {
        ShopRun.logIn()
        // Fills the cart before the page opens, since the hint only shows while the cart holds
        // something.
        runBlocking { ShoppingCartApi.addToCart(AppConfig.INSTANCE.shopId, 103, 1031, 1, "", 0, false) }
        // The controller is kept so the same activity can be paused and resumed at the end.
        val shown = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().visible()
        val page = shown.get()
        // A lambda, so each call looks the view up again instead of holding an old reference.
        val hint = { Screens.find<GarviNorView>(page.window.decorView) }
        ShopRun.idle { hint()?.visibility == View.VISIBLE }
        assertEquals("the price hint is not shown", View.VISIBLE, hint()?.visibility)
        hint()!!.getChildAt(0).performClick()
        // Looked up by tag on each call, since the sheet only appears after the click.
        val popup = { page.supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup") }
        ShopRun.idle { Screens.shows(popup()?.view, "Jasmine Pearls") }
        val sheet = popup()?.view
        assertTrue(Screens.texts(sheet).toString(), Screens.shows(sheet, "Jasmine Pearls"))
        // A second text from the order must also show on the sheet.
        assertTrue(Screens.shows(sheet, "Lin Ya-ting"))

        sheet!!.findViewById<TextView>(R.id.confirm_btn).performClick()
        var next: Intent? = null
        // Polls until the confirm has started an activity, keeping its intent for the checks
        // below.
        ShopRun.idle { next = shadowOf(page).nextStartedActivity; next != null }
        assertNotNull("the order list did not open", next)
        // Placing the order empties the cart, so the preview quantity drops from 1 to 0.
        assertEquals(0, cartQty())
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        ShopRun.idle { Screens.find<android.webkit.WebView>(list.window.decorView) != null }
        val url = shadowOf(Screens.find<android.webkit.WebView>(list.window.decorView)).lastLoadedUrl
        assertTrue(url, url.startsWith("http://") && url.endsWith("/V2/TradesOrder/TradesOrderList"))
        // back on the product page, the emptied cart's hint is gone
        shown.pause().resume()
        ShopRun.idle { hint()?.visibility == View.GONE }
        assertEquals("the hint still shows the old total", View.GONE, hint()?.visibility)
    }
}
