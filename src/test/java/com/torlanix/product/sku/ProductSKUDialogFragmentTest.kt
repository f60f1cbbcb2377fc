/*
 * Logs in and reads the member's cart quantity for a sale page. It opens the product page, taps
 * add to cart, and waits for the sheet tagged TagSKU to show its option. Confirming must raise
 * that quantity by exactly one and leave no dialog showing. Buy now then opens a different sheet
 * whose confirm starts the cart activity. A second test checks that a sold-out chip is enabled and
 * becomes checked when clicked.
 */
package com.torlanix.product.sku

import android.widget.Button
import app.R
import app.shoppingcart.preview.ShoppingCartPreviewService
import com.google.android.material.chip.Chip
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.product.ProductPageActivity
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
import org.robolectric.shadows.ShadowDialog
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J45: on the product page, add to cart opens the SKU sheet, and its confirm puts the piece in the member's cart and
 * leaves the page free; buy now does the same and goes on to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ProductSKUDialogFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Sums qty over every cart preview's products on the sale page, so amounts spread over several
     * previews add up. runBlocking lets the suspending call run from test code.
     */
    private fun qtyInCart(salePageId: Int): Int = runBlocking {
        ShoppingCartPreviewService().getPreviews().flatMap { it.productList }.filter { it.salePageId == salePageId }.sumOf { it.qty }
    }

    @Test
    fun confirmAddsThePieceToTheCart() {
        ShopRun.logIn()
        // The baseline is read first, so the check holds even if the cart already holds this
        // product.
        val before = qtyInCart(103)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(103))).setup().get()
        ShopRun.idle { page.salePageWrapper != null }
        page.findViewById<Button>(R.id.product_salepage_add_shoppingcart_btn).performClick()
        // Waits until the sheet fragment exists and its view shows the 50 g option.
        ShopRun.idle { Screens.shows(page.supportFragmentManager.findFragmentByTag("TagSKU")?.view, "50 g") }
        val sheet = page.supportFragmentManager.findFragmentByTag("TagSKU")
        assertNotNull("no SKU sheet", sheet?.view)
        sheet!!.requireView().findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        // Polls until the quantity rises, then requires exactly one more than before.
        ShopRun.idle { qtyInCart(103) > before }
        assertEquals(before + 1, qtyInCart(103))
        // Waits for any showing dialog to close before asserting that none remains.
        ShopRun.idle { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertTrue("a dialog blocks the page: ${ShadowDialog.getShownDialogs().filter { it.isShowing }}", ShadowDialog.getShownDialogs().none { it.isShowing })

        page.findViewById<Button>(R.id.product_salepage_buynow_btn).performClick()
        // The page reloads once the cart changed: the sheet is ready when it shows the SKU again.
        ShopRun.idle { page.supportFragmentManager.findFragmentByTag("TagSKU").let { it !== sheet && Screens.shows(it?.view, "50 g") } }
        // Looks the sheet up again, because after the reload it is a different fragment from the
        // one confirmed above.
        page.supportFragmentManager.findFragmentByTag("TagSKU")!!.requireView().findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        // Waits until an activity has been started, then checks that it is the cart.
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    /** J45: a sold-out option stays on the sheet and may be chosen, as the sheet shows sold-out options. */
    @Test
    fun aSoldOutOptionCanBeChosen() {
        ShopRun.logIn()
        // Sale page 201 is the one whose options include the Amber chip.
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(201))).setup().get()
        ShopRun.idle { page.salePageWrapper != null }
        page.findViewById<Button>(R.id.product_salepage_add_shoppingcart_btn).performClick()
        ShopRun.idle { Screens.shows(page.supportFragmentManager.findFragmentByTag("TagSKU")?.view, "Amber") }
        // A lambda, so each use finds the chip again in the current view. single fails if no chip,
        // or more than one, is labelled Amber.
        val amber = { Screens.all(page.supportFragmentManager.findFragmentByTag("TagSKU")!!.requireView(), Chip::class.java).single { it.text == "Amber" } }
        assertTrue("the sold-out option can't be tapped", amber().isEnabled)
        amber().performClick()
        // Idles so the click's state change has run before isChecked is read.
        ShopRun.idle()
        assertTrue("the sold-out option isn't chosen", amber().isChecked)
    }
}
