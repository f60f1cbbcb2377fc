/*
 * Drives one product page through a refused quick checkout, the store picker that the refusal
 * opens, and a second quick checkout that goes through. The hint, the checkout sheet and the store
 * list are read through lambdas on every use, because fragments are replaced along the way. Most
 * ShopRun.idle calls wait on the same condition the next assertion checks.
 */
package com.torlanix.px.selectstore

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import app.shoppingcart.preview.ShoppingCartPreviewService
import cartapi.ShoppingCartApi
import com.google.android.material.tabs.TabLayout
import com.torlanix.product.ProductPageActivity
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import config.AppConfig
import garvinor.GarviNorView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * J68: a quick checkout of a store-pickup item is refused until the member has a store; the refusal's button opens
 * the store picker, which opens on its delivery tab with the stores that deliver to the member; once one is chosen
 * the sheet closes (a look at the other tabs and back leaves one sheet) and the quick checkout places the order.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRetailStoreActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Returns the given fragments first, then each one's child tree: for A holding B holding C,
     * plus a sibling D, the result is A, D, B, C. An empty list ends the recursion, and nested
     * store lists are found this way.
     */
    private fun fragments(of: List<Fragment>): List<Fragment> = of + of.flatMap { fragments(it.childFragmentManager.fragments) }

    @Test
    fun aStoreChosenInThePickerLetsTheQuickCheckoutThrough() {
        ShopRun.logIn()
        // Sale page 101 is the page opened next, so the quick checkout has an item to order.
        runBlocking { ShoppingCartApi.addToCart(AppConfig.INSTANCE.shopId, 101, 1011, 1, "", 0, false) }
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().visible().get()
        val hint = { Screens.find<GarviNorView>(page.window.decorView) }
        val sheet = { page.supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup")?.view }
        ShopRun.idle { hint()?.visibility == View.VISIBLE }
        hint()!!.getChildAt(0).performClick()
        ShopRun.idle { Screens.shows(sheet(), "Choose a store first.") }
        assertTrue(Screens.texts(sheet()).toString(), Screens.shows(sheet(), "Choose a store first."))
        val button = { id: Int -> sheet()!!.findViewById<TextView>(id) }
        // In the refusal, confirm_btn is hidden and confirm_checkout_btn reads OK. Once a store is
        // set, the two swap, as checked further down.
        ShopRun.idle { button(R.id.confirm_btn).visibility == View.GONE }
        assertEquals("the refusal still offers to place the order", View.GONE, button(R.id.confirm_btn).visibility)
        assertEquals("OK", button(R.id.confirm_checkout_btn).text.toString())
        assertEquals(View.VISIBLE, button(R.id.confirm_checkout_btn).visibility)

        sheet()!!.findViewById<TextView>(R.id.confirm_checkout_btn).performClick()
        ShopRun.idle()
        val picker = Screens.next(page) as FragmentActivity
        ShopRun.idle { Screens.find<TabLayout>(picker.window.decorView)?.tabCount == 4 }
        val stores = { fragments(picker.supportFragmentManager.fragments).filterIsInstance<RetailStoreListPopup>().firstOrNull() }
        // a look at the last tab and back to delivery keeps one sheet (the re-created tab keeps its own)
        val tabs = Screens.find<TabLayout>(picker.window.decorView)!!
        // Going to the last tab and back re-creates the delivery tab. Because stores() takes the
        // first list found, a leftover second sheet would fail the null check after the choice.
        tabs.getTabAt(3)!!.select()
        ShopRun.idle()
        tabs.getTabAt(0)!!.select()
        ShopRun.idle { Screens.shows(stores()?.view, "Xinyi corner") }
        val rows = stores()?.view
        assertTrue(Screens.texts(rows).toString(), Screens.shows(rows, "Da'an flagship") && Screens.shows(rows, "Xinyi corner"))
        // The name label need not be clickable, so the walk climbs parents until it reaches the
        // view that takes the row's click.
        var row: View? = Screens.all(rows!!, TextView::class.java).first { it.text == "Xinyi corner" }
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        ShopRun.idle { stores() == null }
        assertNull("the store list stays open", stores())
        picker.onBackPressedDispatcher.onBackPressed()
        // Back is expected to finish the picker and return to the product page for the second
        // checkout.
        assertTrue("the picker stays open", picker.isFinishing)

        hint()!!.getChildAt(0).performClick()
        ShopRun.idle { Screens.shows(sheet(), "Jasmine Green Tea") }
        assertTrue(Screens.texts(sheet()).toString(), Screens.shows(sheet(), "Jasmine Green Tea"))
        ShopRun.idle { button(R.id.confirm_btn).visibility == View.VISIBLE }
        assertEquals(View.GONE, button(R.id.confirm_checkout_btn).visibility)
        button(R.id.confirm_btn).performClick()
        // peekNextStartedActivity leaves the intent in place, so the assertion can take it with
        // nextStartedActivity.
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        assertNotNull("the order list did not open", shadowOf(page).nextStartedActivity)
        // An empty cart preview shows the item was ordered rather than left in the cart.
        assertTrue("the order was not placed", runBlocking { ShoppingCartPreviewService().getPreviews() }.isEmpty())
    }
}
