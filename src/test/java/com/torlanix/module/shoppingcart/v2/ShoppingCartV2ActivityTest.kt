/*
 * Checks the cart tab's route. NavigationActionHandler is asked to navigate to the cart from a
 * start screen, Screens.next builds the activity that was started, and the test waits until that
 * activity's WebView has loaded a URL. The first test compares the URL with ShoppingCartSettings
 * and the shop's address. The second fills the member's cart first and reads the loaded page's
 * text.
 */
package com.torlanix.module.shoppingcart.v2

import android.webkit.WebView
import app.navigation.NavigationActionHandler
import cartapi.ShoppingCartApi
import com.torlanix.data.model.customui.NavigationAction
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.ShoppingCartSettings
import testsupport.Screens
import testsupport.ShopRun

/** J62: the cart tab opens the web cart, whose web view loads the shop's cart page; a member's page shows the member's cart. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartV2ActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theCartTabLoadsTheShopsCartPage() {
        val from = Screens.start()
        NavigationActionHandler(from).navigate(NavigationAction.NavToShoppingCart, null)
        val cart = Screens.next(from)
        // Compares exact classes, so a subclass of ShoppingCartV2Activity would fail.
        assertEquals(ShoppingCartV2Activity::class.java, cart.javaClass)
        var web: WebView? = null
        // Keeps the WebView found inside the condition so the asserts use that same instance.
        ShopRun.idle {
            web = Screens.find<WebView>(cart.window.decorView)
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        assertEquals(ShoppingCartSettings(cart).cartUrl, shadowOf(web!!).lastLoadedUrl)
        // The shop address is ShopRun.start()'s return value, and the URL must start with it
        // followed by /V2/ShoppingCart.
        assertTrue("the cart is not on the shop's server", shadowOf(web!!).lastLoadedUrl.startsWith("http://" + ShopRun.start() + "/V2/ShoppingCart"))
    }

    @Test
    fun aMembersCartPageShowsTheMembersCart() {
        ShopRun.logIn()
        // Fills the cart before it opens, so the page must list the item with quantity 1.
        runBlocking { ShoppingCartApi.addToCart(AppConfig.INSTANCE.shopId, 101, 1011, 1, "", 0, false) }
        val from = Screens.start()
        NavigationActionHandler(from).navigate(NavigationAction.NavToShoppingCart, null)
        val cart = Screens.next(from)
        ShopRun.idle { Screens.find<WebView>(cart.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = ShopRun.webPage(Screens.find<WebView>(cart.window.decorView)!!)
        // The whole page text is the failure message.
        assertTrue(page, page.contains("Jasmine Green Tea x 1"))
    }
}
