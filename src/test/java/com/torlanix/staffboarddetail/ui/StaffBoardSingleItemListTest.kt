/*
 * Checks that a staff-board work's product can be added to the cart. After logging in, it records
 * how many of sale page 101 the cart holds, opens work "1" and taps the product card's cart
 * button. It then waits for the fragment tagged "TagSKU", picks the "100 g" option and confirms.
 * It waits until the cart count from the preview service goes up, and asserts the rise is exactly
 * one.
 */
package com.torlanix.staffboarddetail.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.bootstrap.IdRes2
import app.navigation2.Navigator
import app.shoppingcart.preview.ShoppingCartPreviewService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/** J59: from a staff-board work, its product's cart button opens the SKU sheet that puts it in the cart. */
@RunWith(RobolectricTestRunner::class)
class StaffBoardSingleItemListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Adds up qty over every product entry, in every preview, whose salePageId matches; for
     * example, two entries for 101 with qty 1 and 2 give 3. runBlocking lets the test thread wait
     * for the result.
     */
    private fun qtyInCart(salePageId: Int): Int = runBlocking {
        ShoppingCartPreviewService().getPreviews().flatMap { it.productList }.filter { it.salePageId == salePageId }.sumOf { it.qty }
    }

    @Test
    fun aWorksProductGoesToTheCart() {
        // The login comes before the baseline is read, so both counts come from the same member's
        // cart.
        ShopRun.logIn()
        // A baseline is used instead of zero, so items already in the cart do not break the final
        // check.
        val before = qtyInCart(101)
        val intent = Screens.started { Navigator.createStaffBoardDetail("1", "Article").execute(it) }
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        val root = host.window.decorView
        ShopRun.idle { Screens.shows(root, "Jasmine Green Tea") }
        // first throws if no view carries the cart button id, which ends the test there.
        val cart = Screens.all(root, View::class.java).first { it.id == IdRes2.product_card_add_to_shopping_cart }
        assertTrue("no cart button on the product", cart.isShown)
        cart.performClick()
        // A lambda, so each call looks the sheet up again; it is null until the fragment manager
        // has added it.
        val sheet = { (host as FragmentActivity).supportFragmentManager.findFragmentByTag("TagSKU") }
        ShopRun.idle { Screens.shows(sheet()?.view, "100 g") }
        // Two SKUs: the member picks one, then confirms.
        var option: View? = Screens.all(sheet()!!.requireView(), TextView::class.java).firstOrNull { it.text.toString() == "100 g" }
        assertNotNull("no 100 g option: ${Screens.texts(sheet()!!.view)}", option)
        // Climbs from the "100 g" label up through its parents to the first clickable view,
        // because the label itself may not take clicks.
        while (option != null && !option.isClickable) option = option.parent as? View
        option!!.performClick()
        // The confirm button is only pressed once it is enabled, which is taken as the sign that
        // the choice was accepted.
        ShopRun.idle { sheet()!!.requireView().findViewById<Button>(R.id.layout_product_sku_confirm_btn).isEnabled }
        sheet()!!.requireView().findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        ShopRun.idle { qtyInCart(101) > before }
        // Exactly one more means one confirm adds one unit; for example, 2 before must become 3.
        assertEquals(before + 1, qtyInCart(101))
    }
}
